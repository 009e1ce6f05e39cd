/*
 * Hosts the app's main screen: a five-page ViewPager driven by a row of custom tab layouts, with
 * banner, interstitial and rewarded ads, an in-app billing flow, and a background service started
 * on launch. onCreate wires everything in a fixed order. Preferences come first because the
 * "isdisabled" flag decides whether ads load, followed by billing setup, the service, the views,
 * the ads and finally the pager, whose pages the tab click handlers select by index. A rewarded
 * video and a consumed purchase both write isdisabled=false and restart the activity, so onCreate
 * runs again without loading ads. Fragments can receive dataUpdated() calls through the listener
 * list kept here.
 */
package com.quatano.recorderbodypulse;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quatano.recorderbodypulse.util.IabHelper;
import com.quatano.recorderbodypulse.util.IabResult;
import com.quatano.recorderbodypulse.util.Inventory;
import com.quatano.recorderbodypulse.util.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabbedMain extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Listeners notified by dataUpdated(); the list is created in onCreate, so register and
     * unregister calls must come after it.
     */
    private List<DataUpdateListener> mListeners;
    /**
     * countadds counts settled page swipes since the last interstitial attempt and is reset to 0
     * by displayInterstitial; countinter is incremented each time an interstitial is actually
     * shown.
     */
    int countadds = 0, countinter = 0;
    private TranslateAnimation anim;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    AlertDialog quitDialog;
    /**
     * Name of the private SharedPreferences file holding the "isdisabled" ad flag and the "check"
     * flag.
     */
    public static final String mypreference = "mypref";
    AdRequest adRequest;
    ImageView ivAddrecord, ivHome, ivCharts, imgThumb, imgMore;
    TextView tvAddrecord, tvHome, tvCharts, tvThumb, tvMore;
    private FrameLayout scannerLayout;
    LinearLayout profile, addrecord, layHome, records, charts, sim;
    /**
     * Filled in onCreate in pager order: addrecord, charts, layHome, profile, sim map to pages 0
     * to 4, which setbacground relies on when it tints by index.
     */
    LinearLayout[] tabs = new LinearLayout[5];
    SharedPreferences sharedPreferences;
    ViewPagerAdapter adapter;
    public AdView mAdView;
    public TabLayout tabLayout;
    private ImageView ivScanner, ivPrint;

    public ViewPager viewPager;

    private Toolbar toolbar;
    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;

    private DrawerLayout drawer;
    private String TAG = "Tabbedmain";

    /**
     * Starts MyService as a foreground service through ContextCompat, which picks the foreground
     * start call on newer platforms; the intent carries a string extra under the key "inputExtra".
     */
    private void startMyService() {
        Intent serviceIntent = new Intent(this.getApplicationContext(), MyService.class);
        serviceIntent.putExtra("inputExtra", "Running by operator");

        ContextCompat.startForegroundService(this.getApplicationContext(), serviceIntent);
    }

    /**
     * Scans the services reported by ActivityManager and matches on the fully qualified class
     * name, returning true on the first match and false if none match or the list is empty.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_main);

        mListeners = new ArrayList<>();

        // Must be read before anything else in onCreate, because the billing listeners and the
        // ad-loading branch below both use this preferences object.
        sharedPreferences = this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        InappPurchase();

        // Only starts the service when no running instance is found, so recreating the activity
        // does not send a second start request.
        if (!isMyServiceRunning(MyService.class)) {
            Log.d("hmmmmm", "onCreate: ");
            startMyService();
        }

        profile = findViewById(R.id.profile);
        addrecord = findViewById(R.id.addrecord);
        layHome = findViewById(R.id.layHome);
        records = findViewById(R.id.records);
        charts = findViewById(R.id.charts);
        sim = findViewById(R.id.sim);
        ivScanner = findViewById(R.id.ivScanner);
        ivPrint = findViewById(R.id.ivPrint);

        ivHome = findViewById(R.id.ivHome);
        ivAddrecord = findViewById(R.id.ivAddrecord);
        ivCharts = findViewById(R.id.ivCharts);
        imgThumb = findViewById(R.id.imgThumb);
        imgMore = findViewById(R.id.imgMore);

        tvHome = findViewById(R.id.tvHome);
        tvAddrecord = findViewById(R.id.tvAddrecord);
        tvCharts = findViewById(R.id.tvCharts);
        tvThumb = findViewById(R.id.tvThumb);
        tvMore = findViewById(R.id.tvMore);

        scannerLayout = findViewById(R.id.scannerLayout);
        // Posted so that it runs after layout, when the scanner's height is known.
        scannerLayout.post(new Runnable() {
            @Override
            public void run() {
                // The scanner image moves from 25 px below its start to half the layout height
                // plus 25 px above it; with a height of 400 px it travels from +25 to -225, then
                // reverses every 800 ms without end.
                anim = new TranslateAnimation(0, 0, 25, -(scannerLayout.getHeight() / 2) - 25);

                anim.setDuration(800);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                ivScanner.startAnimation(anim);
            }
        });

        tabs[0] = addrecord;
        tabs[1] = charts;
        tabs[2] = layHome;
        tabs[3] = profile;
        tabs[4] = sim;

        // Banner, interstitial and rewarded ad objects are always created; only the loading below
        // depends on the preference flag.
        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A banner that fails to load is hidden so it leaves no empty strip in the layout.
                mAdView.setVisibility(View.GONE);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // A missing key defaults to true, so ads load on first launch; only an explicit false,
        // written after a reward or a purchase, hides the banner and skips every ad load.
        if (sharedPreferences.getBoolean("isdisabled", true)) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mAdView.loadAd(adRequest);
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded),
                    new AdRequest.Builder().build());
        } else {
            mAdView.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The pager's adapter is attached after this call, inside setupViewPager; the tab handlers
        // below call getTabAt(0) to getTabAt(4), so they rely on the adapter holding five pages.
        tabLayout.setupWithViewPager(viewPager);

        setupViewPager(viewPager);

        // Starts on page 2, the AddDataFragment page that the layHome tab represents.
        viewPager.setCurrentItem(2);

        // The profile layout selects page 3 and highlights the imgMore/tvMore pair, while every
        // other icon and label is set to black; each handler below repeats this pattern for its
        // own pair.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHome.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvHome.setTextColor(getResources().getColor(R.color.black));

                ivAddrecord.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvAddrecord.setTextColor(getResources().getColor(R.color.black));

                ivCharts.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvCharts.setTextColor(getResources().getColor(R.color.black));

                // This icon is tinted with MULTIPLY here, while every other handler uses SRC_IN
                // for it.
                imgThumb.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.MULTIPLY);
                tvThumb.setTextColor(getResources().getColor(R.color.black));

                imgMore.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                tvMore.setTextColor(getResources().getColor(R.color.homeSelect));


                tabLayout.getTabAt(3).select();
            }


        });
        addrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHome.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvHome.setTextColor(getResources().getColor(R.color.black));

                ivAddrecord.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                tvAddrecord.setTextColor(getResources().getColor(R.color.homeSelect));

                ivCharts.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvCharts.setTextColor(getResources().getColor(R.color.black));

                imgThumb.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvThumb.setTextColor(getResources().getColor(R.color.black));

                imgMore.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvMore.setTextColor(getResources().getColor(R.color.black));


                tabLayout.getTabAt(0).select();
            }


        });

        layHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHome.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                tvHome.setTextColor(getResources().getColor(R.color.homeSelect));

                ivAddrecord.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvAddrecord.setTextColor(getResources().getColor(R.color.black));

                ivCharts.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvCharts.setTextColor(getResources().getColor(R.color.black));

                imgThumb.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvThumb.setTextColor(getResources().getColor(R.color.black));

                imgMore.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvMore.setTextColor(getResources().getColor(R.color.black));


                tabLayout.getTabAt(2).select();
            }


        });

        // The records layout only switches to page 1 and changes no tab colors.
        records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabLayout.getTabAt(1).select();
            }


        });

        charts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHome.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvHome.setTextColor(getResources().getColor(R.color.black));

                ivAddrecord.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvAddrecord.setTextColor(getResources().getColor(R.color.black));

                ivCharts.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                tvCharts.setTextColor(getResources().getColor(R.color.homeSelect));


                imgThumb.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvThumb.setTextColor(getResources().getColor(R.color.black));

                imgMore.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvMore.setTextColor(getResources().getColor(R.color.black));

                tabLayout.getTabAt(1).select();
            }

        });

        // The sim layout selects page 4, the SimulatedFragment page added by addSimulatedTab, and
        // highlights the imgThumb/tvThumb pair.
        sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivHome.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvHome.setTextColor(getResources().getColor(R.color.black));

                ivAddrecord.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvAddrecord.setTextColor(getResources().getColor(R.color.black));

                ivCharts.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvCharts.setTextColor(getResources().getColor(R.color.black));

                imgThumb.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                tvThumb.setTextColor(getResources().getColor(R.color.homeSelect));

                imgMore.setColorFilter(ContextCompat.getColor(TabbedMain.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                tvMore.setTextColor(getResources().getColor(R.color.black));

                tabLayout.getTabAt(4).select();
            }

        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        viewPager.setPageTransformer(false, new FadePageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // SETTLING is reported once per swipe or programmatic page change, after the
                // finger lifts, so the count moves once per page change rather than once per
                // scroll frame.
                if (i == ViewPager.SCROLL_STATE_SETTLING) {
                    // show an interstitial every fifth page swipe
                    if (countadds == 4) {
                        displayInterstitial();
                    } else {
                        countadds++;
                    }

                    // The soft keyboard is closed on every page change so input opened on one page
                    // does not stay over the next.
                    InputMethodManager imm =
                            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);


                }

            }
        });
    }
    /**
     * Keeps strong references to the fragment instances handed to addFragment and also records the
     * FragmentManager tag of each page as it is instantiated. getFragment then looks fragments up
     * by that tag, which returns the instance the manager actually holds, for example after state
     * restore, rather than the one in mFragmentList.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private Map<Integer, String> mFragmentTags;
        private FragmentManager mFragmentMangaer;


        /**
         * The same manager is stored so getFragment can resolve the recorded tags against it.
         */
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
            mFragmentTags = new HashMap<>();
            mFragmentMangaer = manager;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends a page and its title in parallel lists and notifies the pager; the order of
         * calls sets the page index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returning null for every page leaves the TabLayout tabs without text; the labels
            // come from the custom tab layouts instead.
            return null;
        }

        /**
         * Delegates creation or reattachment to FragmentStatePagerAdapter, then records the tag it
         * assigned under this position, overwriting any earlier tag for the same index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        /**
         * Returns null for a position that has never been instantiated, and also when the manager
         * no longer holds a fragment with the recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return mFragmentMangaer.findFragmentByTag(tag);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all current pages instead of
            // keeping them in place.
            return POSITION_NONE;
        }

    }

    /**
     * Keeps the outgoing page fixed in place while it fades, so the incoming page appears to slide
     * in over it.
     */
    public class FadePageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]

                // Offsets the page by exactly the distance it has scrolled so it stays put; at
                // position -0.5 on a 1000 px wide page it is moved 500 px right with alpha 0.5.
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1 - Math.abs(position));

            } else if (position <= 1) { // (0,1]
                // The incoming page is drawn fully opaque and unscaled, undoing any values left
                // from when it was the outgoing page.
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Writes the ad-off flag with commit, which persists before returning, then schedules a
     * broadcast to AdReceiver twelve hours later. The request code and flags 0 identify the
     * PendingIntent, so a second reward with the same intent maps to the same PendingIntent.
     * Finally the activity is restarted from its own intent, so onCreate reads the new flag and
     * skips ad loading.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        sharedPreferences.edit().putBoolean("isdisabled", false).commit();
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // ads stay disabled for twelve hours
        long timeInMillis = System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY;
        alarm.set(AlarmManager.RTC_WAKEUP,
                timeInMillis, PendingIntent.getBroadcast(this.getApplicationContext(), 234324243, new Intent(this, AdReceiver.class), 0));
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Starts billing setup asynchronously and only logs the result, then creates three chained
     * listeners. A successful purchase of ITEM_SKU queries the inventory, the inventory result
     * consumes that purchase, and a successful consume writes isdisabled=false and restarts the
     * activity the same way onRewarded does.
     */
    private void InappPurchase(){
        mHelper = new IabHelper(this,null);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if(!result.isSuccess()){
                    Log.d("TabbedMain","In app billing setup failed:" +result);
                }else{
                    Log.d("TabbedMain","In app billing setup OK");
                }
            }
        });

        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                // Failures return before the purchase object is read.
                if(result.isFailure())  return;
                if(purchase.getSku().equals(ITEM_SKU))
                    mHelper.queryInventoryAsync(mReceivedInventoryListener);
            }
        };

        mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase,IabResult result){

                if(result.isSuccess()){
                    Toast.makeText(TabbedMain.this,"Item Purchased", Toast.LENGTH_SHORT).show();

                    sharedPreferences.edit().putBoolean("isdisabled", false).commit();
                    Intent intent = getIntent(); finish();             startActivity(intent);

                }else{
                    Toast.makeText(TabbedMain.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            }
        };

        mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                // On a failed query a toast is shown and nothing is consumed.
                if(result.isFailure()){
                    Toast.makeText(TabbedMain.this,"Something is wrong!!",Toast.LENGTH_SHORT).show();

                }else{
                    mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),mConsumeFinishedListener);

                }
            }
        };

    }
    IabHelper mHelper;
    public static final String ITEM_SKU = "android.test.purchased";

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener;

    /**
     * IabHelper handles the result first; the result goes to the superclass only when the helper
     * reports it did not handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by parts of the app that need to refresh when dataUpdated() is called on this
     * activity.
     */
    public interface DataUpdateListener {
        void onDataUpdate();
    }

    /**
     * Register, unregister and dispatch all synchronize on the activity, so the list is not
     * changed from another thread while it is being iterated.
     */
    public synchronized void registerDataUpdateListener(DataUpdateListener
                                                                listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterDataUpdateListener(DataUpdateListener
                                                                  listener) {
        mListeners.remove(listener);
    }

    /**
     * Calls every registered listener in registration order on the caller's thread.
     */
    public synchronized void dataUpdated() {

        for (DataUpdateListener listener : mListeners) {
            listener.onDataUpdate();
        }
    }

    /**
     * Shows the interstitial only if one has finished loading; otherwise the attempt is dropped.
     * The swipe counter is reset either way, so the next attempt comes five swipes later. When ads
     * are still enabled, the next interstitial is requested right away.
     */
    public void displayInterstitial() { // If Ready, Display Interstitial
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            countinter++;

        }
        countadds = 0;
        if (sharedPreferences.getBoolean("isdisabled", true))
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Page order here fixes the indices used by the tab click handlers and the tabs array: 0
     * ArticalFragment, 1 ChartsNewFragment, 2 AddDataFragment, 3 ProfileFragment, 4
     * SimulatedFragment. The adapter must hold all five pages before it is attached to the pager.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ArticalFragment(), "Add Data");
        adapter.addFragment(new ChartsNewFragment(), "Charts");
        adapter.addFragment(new AddDataFragment(), "Add Data");
        adapter.addFragment(new ProfileFragment(), "Profile");
        addSimulatedTab();

        viewPager.setAdapter(adapter);
    }

    /**
     * Back never leaves the activity directly; it opens the quit dialog and also attempts an
     * interstitial, which can appear above the dialog.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
        displayInterstitial();

    }

    /**
     * Builds a new dialog on each call and stores it in quitDialog, so the No button cancels the
     * dialog that is currently shown.
     */
    public void showQuitDialog() {

        quitDialog = new AlertDialog.Builder(this).create();

        quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quitDialog.setCancelable(true);
        quitDialog.setTitle("Quit");

        quitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() is followed by System.exit(0), which ends the whole process, not just
                // this activity.
                finish();
                System.exit(0);
            }
        });
        quitDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this package's store listing through an ACTION_VIEW intent built from the
                // package name.
                final String appPackageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });

        quitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quitDialog.cancel();


            }
        });

        quitDialog.show();
    }

    /**
     * Tints the tab at index item with homeSelect and every other tab with black, reading the icon
     * as child 0 and the label as child 1 of each tab layout. It expects item in 0 to 4, matching
     * the tabs array order; any other value turns every tab black.
     */
    public void setbacground(int item) {
        // the last tab has no icon to tint, only its label
        for (int i = 0; i < tabs.length; i++) {
            if (i == item) {
                if (i != 4) {
                    ((ImageView) tabs[i].getChildAt(0)).setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.homeSelect), android.graphics.PorterDuff.Mode.SRC_IN);
                    ((TextView) tabs[i].getChildAt(1)).setTextColor(getResources().getColor(R.color.homeSelect));
                } else {
                    ((TextView) tabs[i].getChildAt(1)).setTextColor(getResources().getColor(R.color.homeSelect));
                }
            } else {
                if (i != 4) {
                    ((ImageView) tabs[i].getChildAt(0)).setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                    ((TextView) tabs[i].getChildAt(1)).setTextColor(getResources().getColor(R.color.black));
                } else {
                    ((TextView) tabs[i].getChildAt(1)).setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Appends the fifth pager page and sets the "check" preference to true; it uses the adapter
     * field, so it must run after setupViewPager has created the adapter.
     */
    public void addSimulatedTab() {
        adapter.addFragment(new SimulatedFragment(), "simulated");
        sharedPreferences.edit().putBoolean("check", true).commit();

    }


}
