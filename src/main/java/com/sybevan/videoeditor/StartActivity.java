/*
 * Home screen that fills a grid of promoted apps from a JSON response cached in preferences, and
 * fetches it again on a background thread when the cache is missing, empty or at least six hours
 * old. setAppInList decides between the cache and the network; a successful fetch stores the
 * response and its time, then calls setAppInList again, which now reads the fresh cache and builds
 * the grid through showMoreApps. A swipe button moves on to the next screen and then shows an
 * interstitial ad that onResume loads. A one-time token send is tracked in the package's shared
 * preferences, and the back key either goes to an exit screen or needs a second press.
 */
package com.sybevan.videoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sybevan.videoeditor.Utility.CallAPI;
import com.sybevan.videoeditor.Utility.Glob;
import com.sybevan.videoeditor.adapters.AppList_Adapter;
import com.sybevan.videoeditor.gcm_notification.PreferencesUtils;
import com.sybevan.videoeditor.gcm_notification.SendAppToken;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = StartActivity.class.getSimpleName();

    private static final int MY_REQUEST_CODE = 3;
    private static final int MY_REQUEST_CODE2 = 4;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;

    GridView appGrid;
    ImageView btnCamera, btnMycreation, btnmore, btn_rate, privacy_policy;
    private SwipeButton enableButton, swipeButtonNoState;
    /**
     * Shared app-grid data, indexed in parallel: entry i of each list describes the same app. The
     * adapter and the click listener read these same list objects, so reloading clears and refills
     * them in place.
     */
    public static ArrayList listIcon = new ArrayList();
    public static ArrayList listName = new ArrayList();
    public static ArrayList listUrl = new ArrayList();
    private LinearLayout mainLayout,adView,adViewLayout,banner_layout,banner_new;
    private int retryCount;
    PreferencesUtils pref;
    private int pollCount = 0;
    private long diffMills = 0;
    private int totalHours = 0;
    /**
     * isAlreadyCall limits the refetch after an empty server list to one per activity instance;
     * dataAvailable is set once a non-empty list has been parsed.
     */
    private boolean isAlreadyCall = false, dataAvailable = false;
    private InterstitialAd interstitialAdFB;
    private String storeTokenState;
    /**
     * Shared preferences named after the package, holding the "gm" token-send state: "0" not yet
     * sent, "1" sent.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * Must run before setAppInList, because showMoreApps uses appGrid to set the adapter and click
     * listener.
     */
    private void bindView() {
        appGrid = (GridView) findViewById(R.id.app_grid);
        enableButton = (SwipeButton) findViewById(R.id.swipe_button_enabled);
        enableButton.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onStateChange(boolean active) {
                // Starts the next screen and finishes this one first, then shows the interstitial
                // only if it has already loaded; otherwise the swipe just moves on.
                Intent intent = new Intent(StartActivity.this, MainsplshActivity.class);
                startActivity(intent);
                finish();
                showFBInterstitial();
            }
        });
    }

    /**
     * Runs the GET on a new thread so the network call stays off the UI thread. Failure and cancel
     * do nothing, so the grid keeps whatever the cache gave it.
     */
    private void callApiForApplist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request path is the fixed prefix joined with the app id from Glob.
                String params = "main_7/"+Glob.appID;
                CallAPI.callGet("", params, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onFailure(int responseCode, String message) {

                    }

                    @Override
                    public void onSuccess(int responseCode, final String response) {
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + responseCode);
                        // Saves the raw body and the fetch time before re-entering setAppInList;
                        // the new time makes the age zero hours, so the second pass takes the
                        // cache branch and parses this response instead of fetching again.
                        pref.setPrefString("splash1_json", response);
                        saveSplashTime();
                        setAppInList();
                    }
                });
            }
        }).start();
    }


    /**
     * Makes a new interstitial on each call and starts loading it; the listener only logs load
     * success and errors, so showFBInterstitial is the only place the ad is shown.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
        // Set listeners for the Interstitial Ad

        InterstitialAdListener interstitialAdListener =new InterstitialAdListener() {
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

        };
        interstitialAdFB.setAdListener(interstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Opens the account link, which showMoreApps may have replaced with the "ac_link" value from
     * the cached JSON; a toast covers devices with no app able to handle the URI.
     */
    private void moreapp() {
        Uri uri =Uri.parse(Glob.acc_link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the rating dialog with threshold 3; the form listener ignores the submitted feedback.
     */
    private void openRateDialog() {
        new RatingDialog.Builder(this)
                .threshold(3)
                .ratingBarColor(R.color.gold)
                .onRatingBarFormSumbit(new  RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).build().show();
    }

    /**
     * Measures the age of the cached list in whole hours and chooses cache or network. A missing
     * or unreadable saved time makes the parse throw, which sets the age to 0, so the cache path
     * runs and, finding it empty, fetches.
     */
    final void setAppInList() {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = mdformat.format(cal.getTime());
        String oldTime = pref.getPrefString("time_of_get_app_splash");
        Date d;
        try {
            // The current time is formatted and then parsed again, so both dates drop milliseconds
            // and compare at one-second resolution.
            d = mdformat.parse(currentTime);
            Date d2 = mdformat.parse(oldTime);
            diffMills = d.getTime() - d2.getTime();
            // Integer division truncates: a difference of 21,540,000 ms (5h59m) gives 5 hours and
            // keeps the cache, while 21,600,000 ms gives 6 and triggers a fetch.
            totalHours = (int) (diffMills / (60 * 60 * 1000));

        } catch (Exception e) {
            e.printStackTrace();
            totalHours = 0;
        }
        // The cache is used when it is under six hours old or the device is offline. A negative
        // age, from a clock set earlier than the saved time, falls to the fetch branch when
        // online.
        if ((totalHours >= 0 && totalHours < 6) || !isOnline()) {
            showMoreApps();
        } else {
            callApiForApplist();
        }
    }

    /**
     * Sends the app token once. An empty "gm" value is first set to "0". While offline the state
     * stays "0", so the send is tried again on the next launch.
     */
    private void setStoreToken() {
        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        storeTokenState = sp.getString("gm", "");
        if (storeTokenState.equals("")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("gm", "0");
            editor.commit();
            storeTokenState = sp.getString("gm", "");
        }
        if (isOnline()) {
            try {
                if (storeTokenState.equals("0")) {
                    SendAppToken sendAppToken = new SendAppToken(getApplicationContext());
                    sendAppToken.execute(getString(R.string.app_id));
                    // The flag becomes "1" only after execute returns without throwing; an
                    // exception skips this write and leaves the state at "0".
                    editor = sp.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Inserts the launcher icon into the media store to get a content URI, then opens a chooser
     * that shares that image with the app link as text.
     */
    private void share() {

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_link);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                        icon, null, null)));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }


    /**
     * Guarded so it does nothing when no ad object exists or it has not finished loading.
     */
    final void showFBInterstitial() {

        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }

    }

    /**
     * Reads the cached response, copies each non-empty link or image field into Glob, and fills
     * the three lists from the "data" array. An empty cache starts a fetch instead, and a fetch's
     * success returns here through setAppInList.
     */
    private void showMoreApps() {
        final String appInList = pref.getPrefString("splash1_json");
        if (!TextUtils.isEmpty(appInList)) {

            try {
                JSONObject jsonObject = new JSONObject(appInList);
                // Glob fields are overwritten only by non-empty values, so keys the response
                // leaves out or sends blank keep their earlier values.
                if(jsonObject.optString("ac_link")!=null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))){
                    Glob.acc_link = jsonObject.optString("ac_link");
                }
                if(jsonObject.optString("privacy_link")!=null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))){
                    Glob.privacy_link = jsonObject.optString("privacy_link");
                }
                if(jsonObject.optString("banner_ad")!=null && !TextUtils.isEmpty(jsonObject.optString("banner_ad"))){
                    Glob.banner_image = "http://appserver.example/media/images/" + jsonObject.optString("banner_ad");
                }
                if(jsonObject.optString("banner_link")!=null && !TextUtils.isEmpty(jsonObject.optString("banner_link"))){
                    Glob.banner_link = jsonObject.optString("banner_link");
                }
                if(jsonObject.optString("fullscr_ad")!=null && !TextUtils.isEmpty(jsonObject.optString("fullscr_ad"))){
                    Glob.interstitial_image = "http://appserver.example/media/images/" + jsonObject.optString("fullscr_ad");
                }
                if(jsonObject.optString("fullscr_link")!=null && !TextUtils.isEmpty(jsonObject.optString("fullscr_link"))){
                    Glob.interstitial_link = jsonObject.optString("fullscr_link");
                }

                // getJSONArray throws when "data" is missing or not an array; the catch below then
                // only prints the error, and the grid is left unchanged.
                JSONArray array = jsonObject.getJSONArray("data");
                if (array.length() != 0) {
                    dataAvailable = true;
                    listIcon.clear();
                    listName.clear();
                    listUrl.clear();

                    // getString throws on any entry missing a name, link or icon, which ends the
                    // loop early with the lists partly filled and no adapter set.
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject appObject = array.getJSONObject(i);
                        String appName = appObject.getString("application_name");
                        String appLink = appObject.getString("application_link");
                        String appIcon = appObject.getString("icon");

                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + appIcon);


                        // Icon entries are the icon file name appended to a base URL taken from
                        // the "videoeditor.images.base" system property, or the built-in default
                        // when it is unset.
                        listIcon.add(System.getProperty("videoeditor.images.base", "http://appserver.example/media/images/") + appIcon);
                        listName.add(appName);
                        listUrl.add(appLink);


                    }

                    final AppList_Adapter appList_adapter = new AppList_Adapter(this, listUrl, listIcon, listName);

                    // Posted to the UI thread because this method can run on the fetch callback's
                    // thread, and the GridView may only be touched from the UI thread.
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {

                                    appGrid.setAdapter(appList_adapter);
                                }
                            }
                    );

                } else {
                    // An empty "data" array starts one more fetch; if that also returns an empty
                    // list, isAlreadyCall stops a further round.
                    if(!isAlreadyCall) {
                        // Only refetch once when the server returns an empty list
                        isAlreadyCall = true;
                        callApiForApplist();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No cached response yet, so fetch; the grid is filled when the success callback comes
            // back through setAppInList.
            callApiForApplist();
        }

        // Position indexes listUrl directly, relying on the adapter showing apps in list order.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Uri uri =Uri.parse((String) listUrl.get(position));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Stores the fetch time in the same format that setAppInList parses, so the two must stay in
     * step.
     */
    final void saveSplashTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = mdformat.format(cal.getTime());
        pref.setPrefString("time_of_get_app_splash", currentTime);
    }

    /**
     * Opens this app's own store page, built from the package name.
     */
    public void gotoStore() {
        Uri uri =Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts a network that is still connecting as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 512 is the only request that opens the rating dialog; other results are
        // passed to the superclass and nothing else.
        if (requestCode == 512) {
            openRateDialog();
        }
    }

    /**
     * True for 2000 ms after the first back press in the offline case; a second press in that
     * window exits.
     */
    boolean isExitPending = false;

    @Override
    public void onBackPressed() {
        // Double-press exit applies only when no exit data is cached and the device is offline;
        // otherwise back always opens BackActivity and finishes this screen.
        if (TextUtils.isEmpty(pref.getPrefString("exit_json")) && !isOnline()) {

            if (isExitPending) {
                super.onBackPressed();
                return;
            }
            isExitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Resets the pending flag after two seconds, so a later press starts the sequence
            // over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExitPending = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(this, BackActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // setStoreToken works on its own preferences and runs before pref is assigned; pref must
        // be set before setAppInList, which reads it.
        setStoreToken();
        pref = PreferencesUtils.getInstance(this);
        bindView();
        setAppInList();

        // On API 23 and above, if any one of the listed permissions is not granted, the whole set
        // is requested at once with request code 10.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CHANGE_CONFIGURATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED){

                ActivityCompat.requestPermissions(StartActivity.this,new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE
                                ,Manifest.permission.WRITE_SETTINGS
                                ,Manifest.permission.READ_SMS
                                ,Manifest.permission.CHANGE_CONFIGURATION
                                ,Manifest.permission.RECEIVE_SMS
                                ,Manifest.permission.READ_PHONE_STATE
                                ,Manifest.permission.RECEIVE_BOOT_COMPLETED
                                ,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.VIBRATE}
                        ,10);

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu has no entries.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Loaded on every resume, so a fresh ad is ready by the time the swipe calls
        // showFBInterstitial.
        loadFBInterstitialAd();



    }

}
