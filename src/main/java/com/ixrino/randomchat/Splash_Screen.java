/*
 * Runs the app's launch screen: it shows a full-screen layout, settles storage and camera
 * permissions, then fetches an ad config and races it against a 10-second timeout. loadAdConfig
 * fills MyApplication.adSettings from the reply and, based on the first entry's "check_ad" value,
 * cancels the timer and attaches an interstitial listener for the AdMob or Facebook network. When
 * that ad loads, adContainer is shown briefly before the ad; closing, dismissing or failing the ad
 * starts StartActivity and finishes the splash. The fields timer and timedOut are shared between
 * the timeout task, the ad branches and the lifecycle methods, so only one path moves on.
 */
package com.ixrino.randomchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.b.a.a.g;
import com.b.a.a.n;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity that shows an optional full-screen interstitial from the network named in the
 * fetched ad config, then hands over to StartActivity. Every end of the config load or its
 * timeout starts StartActivity.
 */
public class Splash_Screen extends AppCompatActivity {
    com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
    private Activity activity;
    public static ArrayList<AdConfig> adPlacements = new ArrayList<>();
    /**
     * Set only on the "fb" path; the dismiss callback sets it back to null after starting
     * StartActivity.
     */
    InterstitialAd interstitialAd;
    /**
     * This field and the next two are built only on the "admob" path, each with this activity.
     */
    AdLoaderManager adMobManager;
    private InterstitialAdHolder interstitialAdHolder;
    private InterstitialOnlyAdLoader interstitialOnlyAdLoader;
    /**
     * Set to true by the timeout task on the Timer's thread and reset in onResume. The ad branches
     * test it so that no interstitial is set up once StartActivity has already been started.
     */
    boolean timedOut;
    /**
     * Holds the last "success" value read from the reply; only 1 leads to parsing.
     */
    int successCode = 0;
    /**
     * Created by scheduleSplashTimeout and cancelled by either ad branch, by the error callback
     * and by onDestroy.
     */
    private Timer timer;
    private Context context;
    /**
     * The showingAd view, made visible for the short delay between an ad loading and being shown.
     */
    LinearLayout adContainer;
    /** The ad server that loadAdConfig posts to. */
    public static String adServerUrl = "https://www.adserver.example/adservice/get_account1.php";

    /**
     * Android requires requestWindowFeature to run before setContentView, so the no-title and
     * full-screen setup precedes the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        // Looked up after setContentView; before that call findViewById would find nothing.
        adContainer = findViewById(R.id.showingAd);
        context = this;
        activity = this;
        try {
            // On API 21 and below the permissions come with the install, so loading starts at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

                // A request is made only when both permissions are denied; if either one is
                // granted, loading starts here. Request code 1 must match the case in
                // onRequestPermissionsResult.
                if ((storagePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED)) {
                    // The answer arrives later in onRequestPermissionsResult, which starts the
                    // load and the timeout only when the request is granted.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                            , 1);
                    }
                    else {
                        // The config request and the timeout run side by side; whichever reaches
                        // StartActivity first wins, because each ad branch cancels the timer
                        // before it takes over.
                        loadAdConfig();
                    scheduleSplashTimeout();

                        }
                    }
            else {
                loadAdConfig();
                scheduleSplashTimeout();
            }

                }
            catch(Exception e){

            }
        }

    /**
     * Sends the package name under "packagename" with httpClient to adServerUrl and handles the
     * reply in the anonymous g. The reply handler relies on scheduleSplashTimeout having set
     * timer, since both ad branches cancel it.
     */
    private void loadAdConfig() {
        n params=new n();
        params.a("packagename", context.getPackageName());

        // The first a override handles the JSON reply and the second handles a Throwable.
        httpClient.a(adServerUrl, params, new g(){

            @Override
            public void a(JSONObject response)
            {
                try
                {
                    // A missing or non-numeric "success" key throws JSONException, which is caught
                    // at the bottom. The timer is then untouched, so the timeout moves on.
                    successCode = response.getInt("success");


                    // Any value other than 1 does nothing here, leaving navigation to the
                    // 10-second timeout.
                    if (successCode == 1)
                    {
                        JSONArray entries = response.getJSONArray("data");

                        // The entries in "data" replace those of an earlier load in the shared
                        // MyApplication.adSettings.
                        MyApplication.adSettings.clear();
                        // An empty "data" array skips the loop, so no network is chosen and the
                        // timeout moves on. The network check sits inside the loop, so it runs
                        // once for each entry.
                        for (int index=0;index<entries.length();index++)
                        {

                            // Any missing key in an entry throws JSONException and ends the loop.
                            // Entries added before it stay in adSettings.
                            JSONObject job = entries.getJSONObject(index);

                            Log.i("ARRAY : ",String.valueOf(job));

                            AdConfig adConfig=new AdConfig();

                            adConfig.checkLocalAd = job.getBoolean("check_localad");
                            adConfig.adType = job.getString("check_ad");
                            adConfig.fbBannerId = job.getString("fb_bannerad");
                            adConfig.fbInter1 = job.getString("fb_inter1");
                            adConfig.fbInter2 = job.getString("fb_inter2");
                            adConfig.fbInter3 = job.getString("fb_inter3");
                            adConfig.fbInter4 = job.getString("fb_inter4");
                            adConfig.fbPlacementId = job.getString("fb_nativ");
                            adConfig.admobAppId = job.getString("admob_app_id");
                            adConfig.interstitialUnitId = job.getString("admob_interid");
                            adConfig.admobSplash = job.getString("admob_Splash");
                            adConfig.admobInter = job.getString("admob_inter");
                            adConfig.nativeUnitId = job.getString("admob_nativad");
                            adConfig.admobBannerId = job.getString("admobbennar");
                            MyApplication.adSettings.add(adConfig);
                            // Set to true for every parsed entry, whatever its "check_ad" value.
                            AdConfig2.admobEnabled = true;


                            // The network choice always reads the first entry of
                            // MyApplication.adSettings, not the entry just parsed. Values other
                            // than "admob" or "fb" leave the timer running, and the timeout
                            // handles navigation.
                            if (MyApplication.adSettings.get(0).adType.equals("admob"))
                            {
                                // Cancelling and purging the timer stops the timeout, so from here
                                // only the ad callbacks below start StartActivity.
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }

                                // A true timedOut means the timeout task has already started
                                // StartActivity, so no ad is set up.
                                if (!(timedOut)) {
                                    // The size check always passes here, because the entry was
                                    // added just above.
                                    if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0) {
                                        adMobManager = new AdLoaderManager(Splash_Screen.this);
                                        interstitialAdHolder = new InterstitialAdHolder(Splash_Screen.this);
                                        interstitialOnlyAdLoader = new InterstitialOnlyAdLoader(Splash_Screen.this);
                                        try {
                                            // The listener attaches to the static interstitial
                                            // held by AdLoaderManager. Any exception while attaching
                                            // it is swallowed.
                                            AdLoaderManager.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                                @Override
                                                public void onAdLoaded() {
                                                    // The container stays visible for 2000 ms and is
                                                    // hidden just before show. For example, an ad that
                                                    // loads at 3 s is shown at 5 s.
                                                    adContainer.setVisibility(View.VISIBLE);
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            adContainer.setVisibility(View.GONE);
                                                            AdLoaderManager.interstitialAd.show();
                                                        }
                                                    }, 2000);

                                                }

                                                @Override
                                                public void onAdFailedToLoad(int i) {
                                                    // A failed load moves on at once without animation.
                                                    // With the timer already cancelled, this and
                                                    // onAdClosed are the only exits on this path.
                                                    Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }


                                                @Override
                                                public void onAdOpened() {

                                                }

                                                @Override
                                                public void onAdClosed() {
                                                    // Closing the shown ad leads to StartActivity and
                                                    // removes the splash from the back stack.
                                                    Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                                @Override
                                                public void onAdLeftApplication() {

                                                }


                                            });
                                        } catch (Exception e) {

                                        }
                                    }
                                }

                            }
                            else if (MyApplication.adSettings.get(0).adType.equals("fb"))
                            {

                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (!(timedOut)) {
                                    // Uses fbInter1 of the first adSettings entry as the placement
                                    // ID.
                                    Splash_Screen.this.interstitialAd = new InterstitialAd(Splash_Screen.this, MyApplication.adSettings.get(0).fbInter1);
                                    interstitialAd.loadAd();
                                    try{
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Dismissing the ad moves on without animation, and
                                                // the field is then cleared.
                                                Intent i = new Intent(Splash_Screen.this, StartActivity.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(i);
                                                finish();
                                                interstitialAd = null;

                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // A load or show error moves on the same way as a
                                                // dismiss, so this path does not hang once the timer
                                                // is cancelled.
                                                Intent i = new Intent(Splash_Screen.this, StartActivity.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(i);
                                                finish();
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {

                                                // The Facebook path waits 1000 ms before showing,
                                                // half the AdMob delay.
                                                adContainer.setVisibility(View.VISIBLE);

                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        adContainer.setVisibility(View.GONE);
                                                        interstitialAd.show();

                                                    }
                                                }, 1000);

                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {

                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {

                                            }
                                        });
                                    }catch (Exception e){

                                    }
                                }}

                        }
                    }

                }catch (JSONException e)
                {
                    // If the exception is thrown before either branch cancels the timer, the
                    // timeout still moves on after 10 s.
                    e.printStackTrace();
                }
            }

            @Override
            public void a(Throwable error)
            {
                // A failed request moves on at once with CLEAR_TOP and cancels the timeout.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // Unlike the other exits, this one uses CLEAR_TOP rather than NO_ANIMATION.
                Intent i = new Intent(Splash_Screen.this, StartActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the flag, including the first resume right after onCreate.
        timedOut = false;
    }

    // Moves on to StartActivity if no ad has taken over within 10 seconds.
    private void scheduleSplashTimeout() {
        // The task runs on the Timer's own background thread, and startActivity and finish are
        // called from there.
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // Set before navigating, so that a config reply arriving afterwards skips its ad
                // setup.
                timedOut = true;
                Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };

        timer = new Timer();
        // 10000 ms is the 10-second limit for the config reply and the ad branch to take over.
        timer.schedule(timeoutTask, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the timeout does not open StartActivity later.
        if (timer != null) {
            // Cancelling the timer drops the pending task; a task that is already running is not
            // stopped.
            timer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, from onCreate, is handled; other codes fall through and do nothing.
        switch (requestCode) {
            case 1: {
                // Both results must be granted to continue. For example, [GRANTED, DENIED] or an
                // empty array from a cancelled prompt leads to finish.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadAdConfig();
                    scheduleSplashTimeout();

                } else {
                    // A refusal closes the splash without starting StartActivity or the timeout.
                    finish();
                }
                return;
            }

        }
    }


}
