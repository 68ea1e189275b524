/*
 * Main screen with a three-tab pager for video, audio and photo creation and a button that opens
 * the gallery. Before it touches storage it makes sure storage permission is held. On API levels
 * below 23, or when permission is already granted, onCreate runs initialization directly;
 * otherwise it runs only after onRequestPermissionsResult reports the grant. initialization
 * creates the VEditor folders and then resets and rescans the shared Utils lists and timing
 * totals. A Facebook interstitial is loaded on each resume and shown, if ready, when the user
 * leaves for the gallery, and back leads to the splash activity.
 */
package com.sybevan.videoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Passed to ViewPagerAdapter together with Numboftabs, so the three titles and the count of 3
     * must stay in step.
     */
    private String[] Titles = {"Video Creation","Audio Creation", "Photo Creation"};
    private ViewPagerAdapter adapter;
    private SharedPreferences prefs;
    private int Numboftabs = 3;
    private GifImageView videogallery;
    private ViewPager pager;
    private SlidingTabLayout tabs;
    private String removeAds;
    private InterstitialAd interstitialAdFB;
    /**
     * Builds a new interstitial each call, replacing the previous one; the listener only logs
     * errors and loads.
     */
    private void loadFBInterstitialAd() {


        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.INSERTITIAL_FB));


        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("test", " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("iuji", "adloaded");
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }
        });


        interstitialAdFB.loadAd();


    }
    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's storage
     * request.
     */
    private int REQ_EXTERNAL = 4;
    private View mLayout;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestexternalPermission() {

        // Both permissions are asked for together, so the result array comes back with two entries
        // in this order.
        ActivityCompat
                .requestPermissions(
                        MainActivity.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,},
                        REQ_EXTERNAL);
    }
    /**
     * Does nothing until the ad has finished loading, so an early tap leaves without an ad.
     */
    final void  showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {


        if (requestCode == REQ_EXTERNAL) {
            // Proceeds only when two results came back and the first, write access, was granted; a
            // cancelled request returns an empty array and takes the Snackbar branch.
            if (grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                initialization();
            } else {
                // Without the grant the folders are not created and the shared lists are left as
                // they were.
                Snackbar.make(pager, R.string.permisson_not_granted, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    /*Clear Arrays Of Gallary List And Created Directory  */
    public void clearandstorearray() {
//Arrays
        Utils.VIDEOGALLARY.clear();
        // The shared lists and timing totals are reset so later screens start from zero before the
        // directory scans below run.
        Utils.AUDIOGALLARY.clear();
        Utils.IMAGEGALLARY.clear();
//Time Calcultor
        Utils.AudioStartTime=0.0f;
        Utils.AudioTotalTime=0.0f;
        Utils.TotalFastTime=0.0f;
        Utils.TotalSlowTime=0.0f;
        Utils.TotalTime=0.0f;
//All Arrays And root path collector

        Utils.rootpath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()).toString();

        // Each media type is scanned from its own subfolder under the external storage root.
        Utils.listAllVideos(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VEditor/Videos/"));
        Utils.listAllAudios(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VEditor/Audios/"));
        Utils.listAllFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VEditor/Images/"));


    }

    /* Create the app's directories if they don't exist */
    public void createanddeletefile() {

        Utils.createDirIfNotExists("/VEditor/Audios");
        Utils.createDirIfNotExists("/VEditor/Images");
        Utils.createDirIfNotExists("/VEditor/Videos");

    }

    public void initialization() {
        // Folders are created before the scans so the scanned directories exist.
        createanddeletefile();
        clearandstorearray();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);


    }


    public void onBackPressed() {

        // Back does not return to an earlier stack entry; it starts the splash screen and closes
        // this one.
        startActivity(new Intent(this,MainsplshActivity.class));
        finish();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        this.prefs.getString("AppPremiumAddremove", "");


        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        videogallery=(GifImageView) findViewById(R.id.videogallery);
        // Starts the gallery, shows the interstitial over the transition, and finishes this screen
        // so back from the gallery does not return here.
        videogallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent I = new Intent(MainActivity.this, GallaryActivity.class);
                startActivity(I);
                showFBInterstitial();
                finish();
            }
        });


        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return R.color.swipetab_left;
            }


        });
        tabs.setBackground(getResources().getDrawable(R.drawable.shadow_layout));
        tabs.setSelectedIndicatorColors(getColor(R.color.white));

        // Links the tab strip to the pager, whose adapter was set above.
        tabs.setViewPager(pager);

        /**
         * Set the first_time pref
         */
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        // On first launch the default true is read, then false and the "free" value are stored;
        // commit writes synchronously.
        boolean first_time = pref.getBoolean("isFirstTime", true);
        if (first_time) {
            first_time = false;
            edit.putBoolean("isFirstTime", first_time);
            edit.putString("AppPremiumAddremove", "free");
            edit.commit();
        }
        // APP PERMISSION
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initialization();
        } else if ((ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // If either permission is missing, both are requested and initialization waits for the
            // callback.
            requestexternalPermission();

        } else {
            initialization();
        }

    }


    public void onPause() {
        super.onPause();





    }


    /**
     * Required by IabBroadcastListener; this screen does nothing with the broadcast.
     */
    @Override
    public void receivedBroadcast() {

    }

    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return to the screen starts a fresh ad load.
        loadFBInterstitialAd();
    }

    protected void onStart() {
        super.onStart();


    }


}
