/*
 * Shows the splash layout, starts the push notification library, and prepares an interstitial ad
 * that loads only when the "isdisabled" preference is true or has never been written. After a two
 * second delay on the main thread it sends the server check, then opens SplashWelcome while
 * "firstrun" is true or unset, otherwise TabbedMain, and finishes itself. The check's result is
 * written to "check" in the "mypref" preferences from a Volley callback, which is delivered on the
 * main thread only after the next screen has already been launched.
 */
package com.quatano.recorderbodypulse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing: 2000 ms is two seconds.
     */
    private static int SPLASH_TIME_OUT=2000;
    SharedPreferences sharedPreferences;
    /**
     * SplashWelcome opens the same file name, so "firstrun", "isdisabled" and the rest are shared
     * between the two screens.
     */
    public static final String mypreference = "mypref";
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adRequest = new AdRequest.Builder().build();
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        sharedPreferences= getSharedPreferences(mypreference,MODE_PRIVATE);
        // The default of true means a fresh install loads the ad until something stores false
        // under this key.
        if (sharedPreferences.getBoolean("isdisabled", true)) {
            mInterstitialAd.loadAd(adRequest);
        }
        final ProgressDialog progressDialog = new ProgressDialog(Splash.this, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setMessage("loading");
        // The Handler is created on the main thread, so run() executes there and may start
        // activities directly.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                CheckInternet();
                progressDialog.dismiss();
                // This defaults to true and is set to false only when Next is pressed in
                // SplashWelcome, so every later launch goes straight to TabbedMain.
                if(sharedPreferences.getBoolean("firstrun",true)){
                    startActivity(new Intent(Splash.this,SplashWelcome.class));
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }else{
                    startActivity(new Intent(Splash.this,TabbedMain.class));
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * Shows the ad only once it has loaded, then starts loading a new one so a later call has
     * something to show.
     */
    public void ShowInterstitial(){
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest);

        }
    }
    // Asks the server whether "check" should be set for this package; offline or on error it is cleared
    public void CheckInternet() {
        if (isNetworkAvailable()) {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/bpinfo/check.php", new Response.Listener<String>() {
                public void onResponse(String response) {
                    JSONObject jObject;
                    try {
                        jObject = new JSONObject(response);
                        String res = jObject.getString("response");
                        // Any value other than "yes" stores false; a missing "response" key or a
                        // body that is not JSON throws JSONException and leaves "check" unchanged.
                        if (res.equals("yes")) {
                            sharedPreferences.edit().putBoolean("check",true).commit();
                        } else {
                            sharedPreferences.edit().putBoolean("check",false).commit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failures, timeouts and error status codes all land here and store
                    // false.
                    sharedPreferences.edit().putBoolean("check",false).commit();

                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("name", getApplicationContext().getPackageName());
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            sharedPreferences.edit().putBoolean("check",false).commit();
        }
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network; a network that is still connecting also counts as
        // available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
