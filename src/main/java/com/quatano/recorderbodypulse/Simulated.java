/*
 * Runs a scan screen that shows a blood-pressure style reading only after a finger is held on the
 * scanner area through a full sweep animation. The reading is picked at random from fixed
 * systolic, diastolic and pulse tables. A touch listener starts the scan on press and stops it on
 * release or when the finger slides out of the area. While isScanning and isProcRun are both true,
 * a Handler-posted runnable advances the counting digits every period milliseconds, and the
 * animation listener decides success by counting sweep repeats. A completed scan reveals a save
 * button whose dialog stores the shown entry through DatabaseHandler. Sound and vibrate switches
 * persist in shared preferences, and banner and interstitial ads are loaded in onCreate and shown
 * after repeated scans, on success and on back.
 */
package com.quatano.recorderbodypulse;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Simulated extends AppCompatActivity {
	
	 
    /**
     * Set true only when a sweep finishes with a result; the release and slide-out paths check it
     * so a finished result is not overwritten with zeros.
     */
    public boolean compChk=false;
	/**
	 * Number of sweep repeats in the current scan; reset when the sweep starts and compared with 5
	 * when it ends.
	 */
	public int count=0;
    /**
     * Touch releases since the last interstitial was shown; displayInterstitial clears it only
     * when an ad is loaded, so without one it keeps growing.
     */
    public int countadds = 0;
	/**
	 * Bounds of the scanner layout in its parent's coordinates, captured on touch down and used on
	 * ACTION_MOVE to detect the finger leaving.
	 */
	public Rect rect;
	public TranslateAnimation anim;
	/**
	 * True from touch down until release or slide-out; handleEvent keeps ticking only while this
	 * and isProcRun are both true.
	 */
	private boolean isScanning;
	private boolean isProcRun;
	private boolean isAnalRun;
	public ImageView ivScanner,ivPrint,ivHeartBeat,ivWave,ivSound,ivVibrate;
	private ImageView ivShare,ivRate,ivMore;
	private FrameLayout scannerLayout;
	public Handler handler;
	/**
	 * Value shown by the counting digits, raised by one on each tick.
	 */
	private int sysCounter;
	private AnimationDrawable animationDrawable;
	AnimationDrawable bAnim,bAnimHB;
	/**
	 * dia, heartRates and sys are parallel tables indexed by the same readingIndex, so all three must
	 * keep the same length (11 now).
	 */
	public int [] dia = {75,80,83,87,78,90,85,90,70,76,82};
	public int [] heartRates = {74,73,76,72,82,86,70,79,71,85,75};
	public Runnable timerTask;
	int readingIndex = 0 ; 
	ImageView btnSave ;


	/**
	 * Delay in milliseconds between counter ticks, so the digits climb by about 25 per second.
	 */
	public long period = 40;
	private TextView tvDIABg,tvPULBg,tvSYSBg,tvStr11,tvStr12,tvStr21,tvStr22,tvStr31,tvStr32;
	/**		Text view's **/

	public TextView tvSys,tvDiaSys,tvHb,infotv;
	Button simulated,profile,diary;
	 
	public SharedPreferences prefs;
    /**
     * Preference file holding the "sound", "vibrate" and "likeus" keys read throughout the
     * activity.
     */
    final String  MyPREFERENCES = "BepPrefs" ;
	
	public int [] sys = {105,156,120,135,118,140,136,140,122,112,115};


	@Override  
	public void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		
		
		
		
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_simulated);
		
		
		// The close listener reloads an interstitial each time one is dismissed, so one can be
		// ready for the next display.
		mInterstitialAd = new InterstitialAd(this);
	      
        String adUnitID = getResources().getString(R.string.inter);
        
        mInterstitialAd.setAdUnitId(adUnitID);
        
        mInterstitialAd.setAdListener(new AdClosedListener());
        
        mAdView = (AdView) findViewById(R.id.gAdView);
        
        // adRequest must exist before requestNewInterstitial, which loads with it.
        adRequest = new AdRequest.Builder().build();
        
        mAdView.loadAd(adRequest);
        
        requestNewInterstitial();
        
        // Shows an ad only if isLoaded already reports true at this point; otherwise nothing
        // happens.
        displayInterstitial();
        

		// Adds a second banner built in code inside adLayout, separate from the gAdView banner
		// loaded above.
		InitAdmobBanner();
		
		  // Must run before any touch, because the listeners rely on the handler, timerTask, prefs
		  // and views it assigns.
		  initSimulated();
		
	}
	private AdView  adView;
	
	AdRequest adRequest;
      InterstitialAd mInterstitialAd; 
      private AdView mAdView ;
      
      
  	/**
  	 * Creates a smart banner, adds it to adLayout and loads it with its own fresh request.
  	 */
  	public void  InitAdmobBanner()
	{
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        
        String adUnitID = getResources().getString(R.string.banner);
        adView.setAdUnitId(adUnitID);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

	}
  	class AdClosedListener extends AdListener
	 {
		@Override
		public void onAdClosed() 
		{
		requestNewInterstitial();
		}

	}
	private void setScanning(boolean isScanning) {
		this.isScanning = isScanning;
	}
	
	private void setSysCounter(int sysCounter) {
		this.sysCounter = sysCounter;
	}
	
	private void setProcRun(boolean isProcRun) {
		
		this.isProcRun = isProcRun;
	}
	
	/**
	 * One counter tick. For example, with sysCounter at 41, all three fields show "042" and the
	 * task is reposted after 40 ms. Once either flag is false, the next tick resets the counter to
	 * 0 and drops pending posts, which ends the loop; the loop stops one tick after a flag clears.
	 */
	public void handleEvent() {
		if(isScanning && isProcRun){
				tvSys.setText(String.format("%03d", ++sysCounter));
				tvDiaSys.setText(String.format("%03d", sysCounter));
				tvHb.setText(String.format("%03d", sysCounter));
		 	
			handler.postDelayed(timerTask, period);
		}else{
			sysCounter = 0;
			handler.removeCallbacks(timerTask);
		}
	}
	
	class TimerTaskRunner implements Runnable {

		public void run() {
			handleEvent();
		}
	}
	


	/**
	 * Returning true on ACTION_DOWN keeps the later move and up events coming to this listener.
	 */
	class ScannerTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			
			final int X = (int) event.getX();
			final int Y = (int) event.getY();
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				compChk=false;
				btnSave.setVisibility(View.INVISIBLE);
				rect = new Rect(arg0.getLeft(), arg0.getTop(), arg0.getRight(), arg0.getBottom());
			
				  
				
				// Swaps in animated backgrounds and keeps their AnimationDrawables; the up and
				// move branches stop bAnim and bAnimHB, so they depend on a down event coming
				// first.
				ivWave.setBackgroundResource(R.drawable.beatt);
				bAnim =(AnimationDrawable) ivWave.getBackground();  
				bAnim.start();
				
				ivHeartBeat.setBackgroundResource(R.drawable.heartanim);
		 		bAnimHB =(AnimationDrawable) ivHeartBeat.getBackground();  
		 		bAnimHB.start();
		 		
		 		infotv.setText(Simulated.this.getString(R.string.calculating)+"");
		 		
                setScanning(true);
                
            	ivScanner.setVisibility(View.VISIBLE);
			
				// Starts the sweep whose listener later sets the result; the counter below runs
				// alongside it until onAnimationEnd clears isProcRun.
				scannerAnimation(ivScanner);

                setSysCounter(0);
                setProcRun(true);
                
                // Removing pending posts first keeps two tick chains from running at once, which
                // would double the counting speed.
                handler.removeCallbacks(timerTask);
                handler.postDelayed(timerTask, period);
                
                tvDiaSys.setText("00");
				tvHb.setText("00");
				
				return true;
			} 
			
			else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				
					// Counts releases; on the third one (countadds reaching 3) an interstitial is
					// tried, and the count keeps rising until one is actually shown.
					countadds++;
					if(countadds>2)

	    			{
	    				displayInterstitial();
	    			}
				
				bAnim.stop();
				ivWave.setBackgroundResource(R.drawable.wave_on); 
				
				bAnimHB.stop();
				ivHeartBeat.setBackgroundResource(R.drawable.heart);
			
			    setScanning(false);
              
                // Cancelling the sweep before it completes leaves count below 5, so onAnimationEnd
                // takes the error path instead of showing a result.
                ivScanner.clearAnimation();
	            anim.cancel();
																
				// Zeroes the display only when no result was produced during this hold.
				if(!compChk)
	            {
                infotv.setText(Simulated.this.getString(R.string.interupted)+"");
				tvSys.setText(String.format("%03d", 0));
				tvDiaSys.setText(String.format("%02d", 0));
				tvHb.setText(String.format("%02d", 0));
	            }
				
				return true;
			} 
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// X and Y are relative to the view, so adding its left and top gives parent
				// coordinates comparable with rect. For a view at left 100, a touch at X 250 is
				// tested at 350.
				if (!rect.contains(arg0.getLeft()+X, arg0.getTop()+Y)) {
					
					 
					bAnim.stop();
					ivWave.setBackgroundResource(R.drawable.wave_on);
					
					bAnimHB.stop();
					ivHeartBeat.setBackgroundResource(R.drawable.heart);					 			
		               
					       setScanning(false);
		                
		                   ivScanner.clearAnimation();
			                anim.cancel();
																	
							if(!compChk)
				            {
			                infotv.setText(Simulated.this.getString(R.string.interupted)+"");
							tvSys.setText(String.format("%03d", 0));
							tvDiaSys.setText(String.format("%02d", 0));
							tvHb.setText(String.format("%02d", 0));
				            }
			                      
		            return true;
					
				}

			}

			// Other actions, and moves that stay inside the bounds, are not consumed.
			return false;
		}

	}

	/**
	 * Quit dialog listener.
	 */
	class QuitConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * finish closes the activity and System.exit(0) then ends the whole process.
		 */
		public void onClick(DialogInterface dialog, int whichButton) {
			finish();
			System.exit(0);
			
		}
	}

	/**
	 * Sound and vibrate settings toggle listeners.
	 */
	class SoundToggleListener implements View.OnClickListener {
		/**
		 * A missing key counts as on, so the first click mutes; commit writes the change before
		 * returning.
		 */
		public void onClick(View v) {
			if (prefs.getBoolean("sound", true)) {
				ivSound.setImageResource(R.drawable.mute);
				prefs.edit().putBoolean("sound", false).commit();
			} else {
				ivSound.setImageResource(R.drawable.sound);
				prefs.edit().putBoolean("sound", true).commit();
		 	}
		}
	}

	class VibrateToggleListener implements View.OnClickListener {
		public void onClick(View v) {
			if (prefs.getBoolean("vibrate", true)) {
				ivVibrate.setImageResource(R.drawable.viration_off);
				prefs.edit().putBoolean("vibrate", false).commit();
			} else {
				ivVibrate.setImageResource(R.drawable.viration);
				prefs.edit().putBoolean("vibrate", true).commit();
			}
		}
	}

 
	/**
	 * Creates a new MediaPlayer for each sound, which PlayerReleaseListener releases when playback
	 * completes; nothing plays while "sound" is off.
	 */
	public void playSound(int aid) {
		if (prefs.getBoolean("sound", true)) { 
			MediaPlayer mPlayer = MediaPlayer.create(getBaseContext(), aid);
			mPlayer.setOnCompletionListener( new PlayerReleaseListener());
			mPlayer.setLooping(false);
			mPlayer.setVolume(1.0f, 1.0f);
			mPlayer.start(); 
		} 
	}

	class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
		// This should be called when the sound is finished playing,
		// so release all the resources for the MediaPlayer
		// now that it's done.
  		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release(); 
		}
}
  		/**
  		 * Opens the store listing through the market scheme and falls back to the web page when no
  		 * app handles it.
  		 */
  		public void rateappfunc(View view){

	 		String appPackageName = getPackageName();
	  		try {
	  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	  		} catch (ActivityNotFoundException anfe) {
	  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
	  		}
 	 
	  	}
  		/**
  		 * Uses the same market-then-web fallback for the publisher's app list.
  		 */
  		public void moreappsfunc(View view){
	  		try {
	  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Publisher")));
	  		} catch (ActivityNotFoundException anfe) {
	  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
	  		}
	  	}

	  	/**
	  	 * Shares the web listing link as plain text through a chooser, with the app name as
	  	 * subject.
	  	 */
	  	public void shareTextUrl(View view) {
	        Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("text/plain");
	        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	        share.putExtra(Intent.EXTRA_SUBJECT,Simulated.this.getString(R.string.app_name) + "");
	 	 		String appPackageName = getPackageName();

	        // Add data to the intent, the receiving app will decide
	        // what to do with it.
	 	       
	        share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + appPackageName);
	        startActivity(Intent.createChooser(share, "Share link!"));
	    }
 
  	
	@Override
	public void onBackPressed() {
		  // The activity is finished first, and then an interstitial is shown if one is loaded.
		  finish();
		  displayInterstitial();
	}
	/**
	 * Show quit dialog.
	 */
	public void showQuitDialog() {
		
		AlertDialog dialog = new AlertDialog.Builder(this, 3).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setTitle("Quit");
		dialog.setButton(Dialog.BUTTON_POSITIVE,"Yes", new QuitConfirmListener());
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
	   	        	String appPackageName = getApplicationContext().getPackageName();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ appPackageName)));
		    		}
		    	});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
		
	}

	/**
	 * Loads using the shared adRequest field, so it needs onCreate to have built that request.
	 */
	public void requestNewInterstitial()
	{
        mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Shows the interstitial only when loaded, and only then clears the release counter.
	 */
	public void displayInterstitial() 
	{
   	  if (mInterstitialAd.isLoaded()) {
   		  countadds=0;
         mInterstitialAd.show();
       }

	}

  	/**
  	 * Animates iv vertically from y 90 to -(height/2)+30. With a 600 px scannerLayout, it moves
  	 * from 90 to -270, 800 ms per leg. Five reversed repeats give six legs, about 4.8 s in total.
  	 * The pattern waits 10 ms, vibrates 500, pauses 100 and vibrates 500, and -1 means it does not
  	 * repeat.
  	 */
  	public void scannerAnimation(final ImageView iv) {
 		final Vibrator vibrator =(Vibrator) getSystemService(VIBRATOR_SERVICE);
 		anim = new TranslateAnimation(0, 0, 90, -(scannerLayout.getHeight()/2)+30);
 		anim.setDuration(800);
 		anim.setRepeatMode(TranslateAnimation.REVERSE);
 		anim.setRepeatCount(5);
         // vibration for animation.
		final long[] pattern = {10, 500, 100, 500};
 		anim.setAnimationListener(new Animation.AnimationListener() {

		    @Override
			public void onAnimationStart(Animation animation) {
		    	if (prefs.getBoolean("vibrate", true)) {
					vibrator.vibrate(pattern, -1);
				}
				playSound(R.raw.init);
				ivPrint.setVisibility(View.VISIBLE);
				// Resets the repeat count at the start of each sweep so a previous scan's repeats
				// do not carry over.
				count=0;
		    }

		    @Override
			public void onAnimationRepeat(Animation animation) {
				if (prefs.getBoolean("vibrate", true)) {
					vibrator.vibrate(pattern, -1);
				}
				count++;
 				playSound(R.raw.tick);
		    }

		    @Override
			public void onAnimationEnd(Animation animation) {
		    	iv.setVisibility(View.GONE);
		    	ivPrint.setVisibility(View.GONE);

            	// A full sweep fires onAnimationRepeat five times; fewer means it was cut short,
            	// so only the error sound plays.
            	if(count<5)
 				{
 					playSound(R.raw.error);
                      setProcRun(false);		
		            return;
		    	    }
 				
 				else 
		 		{
 				    // readingIndex is kept in the field because viewDialogSaveEntry saves the entry
 				    // shown here.
 				    readingIndex = new Random().nextInt(sys.length);
 				    // "%02d" pads to at least two digits, so a value such as 156 prints whole.
 				    tvSys.setText(String.format("%02d", sys[readingIndex]));
 					
 				   tvDiaSys.setText(String.format("%02d", dia[readingIndex]));
 			 		
 				   tvHb.setText(String.format("%02d", heartRates[readingIndex]));
 				  
 				    compChk=true;
				
		 			 infotv.setText("Scan Successful ...!");
		 			 btnSave.setVisibility(View.VISIBLE);
		 			 

		 			 playSound(R.raw.anal);

	            		displayInterstitial();
	      			
	            	// "likeus" goes from 0 to 1 on the first success and from 1 to 2 with the vote
	            	// dialog on the second; after that it stays 2, so that dialog opens only once.
	            	if(prefs.getInt("likeus",0) ==0)
	            	{
	            		prefs.edit().putInt("likeus",1).commit();
	      			} 
	            	else if(prefs.getInt("likeus", 0) ==1)
	      	       {
 	            		prefs.edit().putInt("likeus", 2).commit();
 	            	    viewDialog();
	      	        } 
 		     		
			 		  
		 			
		 			// Stops the touch-down animations here as well, since a finished sweep does
		 			// not wait for the finger to lift.
		 			bAnim.stop();
					ivWave.setBackgroundResource(R.drawable.wave_on);
					
					bAnimHB.stop();
					ivHeartBeat.setBackgroundResource(R.drawable.heart);
		
		 		}								
                      // Clearing isProcRun on both paths makes the next tick stop the counter loop
                      // and reset it to 0.
                      setProcRun(false);		
                }
		});
 		
		iv.startAnimation(anim);
 	} 
  	
  	
  	/**
  	 * Vote dialog whose vote_yes label sits on the negative button and opens the store through
  	 * VoteClickListener, while the positive button only dismisses.
  	 */
  	public void viewDialog() {
		
		AlertDialog dialog = new AlertDialog.Builder(this, 3).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setTitle(Simulated.this.getString(R.string.please_vote)+"");
		dialog.setMessage(Simulated.this.getString(R.string.vote_content)+"");
		dialog.setButton(Dialog.BUTTON_NEGATIVE,Simulated.this.getString(R.string.vote_yes)+"", new VoteClickListener());
 		dialog.setButton(Dialog.BUTTON_POSITIVE, Simulated.this.getString(R.string.vote_cancel)+"",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
		 		
	}

	
	class VoteClickListener implements DialogInterface.OnClickListener 
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
				String appPackageName = getPackageName();
		  		try {
		  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		  		} catch (ActivityNotFoundException anfe) {
		  		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		  		}
		}

	}



  	/**
  	 * On Yes, stores the entry at readingIndex as strings with a dd/MM/yyyy timestamp on a 12-hour
  	 * clock with an am/pm marker, then confirms with a toast.
  	 */
  	public void viewDialogSaveEntry() 
  	{
		AlertDialog dialog = new AlertDialog.Builder(this, 3).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setTitle("Save Data");
		dialog.setButton(Dialog.BUTTON_POSITIVE,"Yes", new DialogInterface.OnClickListener() {
 			public void onClick(DialogInterface dialog, int whichButton) {
 				DatabaseHandler db = new DatabaseHandler(Simulated.this);
 		   	 // btnSave becomes visible only after a completed scan, so readingIndex here always points
 		   	 // at a shown result.
 		   	 int pulse = heartRates[readingIndex];
			 String sysvlaue = Integer.valueOf(sys[readingIndex]).toString();
			 String diaValue = Integer.valueOf(dia[readingIndex]).toString();
			 String timeStamp = new SimpleDateFormat("dd/MM/yyyy hh:mm aa").format(new Date());
				 BloodPressure bloodPressure = new BloodPressure(pulse+"",sysvlaue,diaValue,timeStamp);
				 
   		   	 db.addBP(bloodPressure);
			 Toast.makeText(Simulated.this,"Record Added", Toast.LENGTH_SHORT).show();
			 		 
		 			}
		});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
	  
}
  	
  	
  	private void initSimulated()
  	{
  	 	btnSave = (ImageView) findViewById(R.id.btnSave);

  		// Hidden until a sweep completes, so the save dialog is reachable only after a result is
  		// shown.
  		btnSave.setVisibility(View.INVISIBLE);
  		
  		btnSave.setOnClickListener(new View.OnClickListener() {
			
 			@Override
			public void onClick(View v) {
 		viewDialogSaveEntry();
 			}
		}); 
  	 	 
  		// Assigned before the toggle icons are set from the stored values below.
  		prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
  		
  		scannerLayout = (FrameLayout) findViewById(R.id.scannerLayout);
  		ivScanner = (ImageView) findViewById(R.id.ivScanner);
		ivPrint = (ImageView) findViewById(R.id.ivPrint);
   		ivHeartBeat = (ImageView) findViewById(R.id.ivBeat);
  		ivShare = (ImageView) findViewById(R.id.ivShare);
  		ivRate = (ImageView) findViewById(R.id.ivRate);
  		ivMore = (ImageView) findViewById(R.id.ivMore);

 		// Idle images that the stop paths also restore after a scan.
 		ivHeartBeat.setBackgroundResource(R.drawable.heart);
 	 	
  		ivWave = (ImageView) findViewById(R.id.ivWave);
  	 	
 	 	
  	 	ivWave.setBackgroundResource(R.drawable.wave_on);
 	 	
		scannerLayout.setOnTouchListener(new ScannerTouchListener());

		
		Typeface font = Typeface.createFromAsset(getAssets(), "HEREWEGO.ttf");
		

		Typeface fontbg = Typeface.createFromAsset(getAssets(),"DS-DIGI.TTF");
		Typeface fontstr = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");

		tvSys = (TextView) findViewById(R.id.tvSys);
		tvSys.setTypeface(font);
		tvDiaSys= (TextView) findViewById(R.id.tvDiaSys);
		tvDiaSys.setTypeface(font);
		tvHb = (TextView) findViewById(R.id.tvHb);
		tvHb.setTypeface(font);
 		infotv = (TextView) findViewById(R.id.infotv);
 		infotv.setTypeface(fontstr);
 
		
		tvSYSBg = (TextView) findViewById(R.id.tvSYSBg);
 		tvSYSBg.setTypeface(fontbg);
 		tvDIABg= (TextView) findViewById(R.id.tvDIABg);
 		tvDIABg.setTypeface(fontbg);
 		tvPULBg= (TextView) findViewById(R.id.tvPULBg);
  		tvPULBg.setTypeface(fontbg);
 
 		
  		
		tvStr11= (TextView) findViewById(R.id.tvStr11);
 		tvStr11.setTypeface(fontstr);

		tvStr12= (TextView) findViewById(R.id.tvStr12);
	 	tvStr12.setTypeface(fontstr);

		tvStr21= (TextView) findViewById(R.id.tvStr21);
 		tvStr21.setTypeface(fontstr);

		tvStr22= (TextView) findViewById(R.id.tvStr22);
 		tvStr22.setTypeface(fontstr);

		tvStr31= (TextView) findViewById(R.id.tvStr31);
 		tvStr31.setTypeface(fontstr);

		tvStr32= (TextView) findViewById(R.id.tvStr32);
 		tvStr32.setTypeface(fontstr);

		// Created on the UI thread inside onCreate, so ticks run on the main looper and can update
		// the views directly.
		handler = new Handler();
		timerTask = new TimerTaskRunner();
		
		
		
		
		ivSound = (ImageView) findViewById(R.id.ivSound);
		ivVibrate = (ImageView) findViewById(R.id.ivVibrate);

		ivSound.setOnClickListener(new SoundToggleListener());
		ivVibrate.setOnClickListener(new VibrateToggleListener());

		// Sets the icons to match the stored preferences, treating missing keys as on.
		if (prefs.getBoolean("sound", true)) {
			ivSound.setImageResource(R.drawable.sound);
		} else {
			ivSound.setImageResource(R.drawable.mute);
		}

		if (prefs.getBoolean("vibrate", true)) {
			ivVibrate.setImageResource(R.drawable.viration);
		} else {
			ivVibrate.setImageResource(R.drawable.viration_off);
		}
		
 	}
  	
  	
}
