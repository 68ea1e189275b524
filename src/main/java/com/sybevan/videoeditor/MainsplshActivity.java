/*
 * Start screen with four image buttons: start, more apps, update in the store and privacy policy.
 * It also carries an AdMob interstitial and a Facebook native ad. onCreate builds the interstitial
 * and starts loading it, wires every button to onClick, and then loads the native ad only when a
 * network is available, otherwise showing the banner container. The interstitial reloads itself
 * after it is closed and is shown only if already loaded when start is tapped. Back opens
 * BackActivity, except when offline with no stored "exit_json", where a second press within two
 * seconds is needed to exit.
 */
package com.sybevan.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevan.videoeditor.Utility.Glob;
import com.sybevan.videoeditor.gcm_notification.PreferencesUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainsplshActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = "MainSlapsh";
    private PreferencesUtils pref;
    private ImageView Start;
    private ImageView rate1, pravicy, More;
    private boolean isstart = false;
    private InterstitialAd mInterstitialAdMob;
    private boolean isLoaded;
    private String TAGS = "Main";
    /**
     * Set by the first offline back press and cleared by a delayed runnable 2000 ms later; a
     * second press inside that window exits.
     */
    boolean exitPending = false;

    /**
     * Called from the native ad listener once the current ad has loaded; the ad is unregistered
     * from earlier views before the layout is inflated into the container and filled with the ad's
     * text.
     */
    final void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainsplshActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.backmainlayout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // The AdChoices icon is looked up in the activity layout, not in adView, and inserted at
        // index 0.
        adChoicesContainer.addView(adChoicesView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole adView is registered, but only the title and call-to-action button react to
        // clicks; the media and icon views are handed to the SDK to render into.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private LinearLayout banner_layout;

    /**
     * Uses mInterstitialAdMob, so createAdmobInterstitial must have run first, as onCreate does.
     */
    final void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);

    }


    private void loadFbNativeAd() {
        banner_layout = (LinearLayout) findViewById(R.id.banner_container);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Online, the banner is hidden but keeps its space and the native container shows;
        // offline, the banner shows and the native container is removed from layout.
        if (isOnline()) {
            banner_layout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.NATIVE_FB));

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the one currently held in nativeAd.
                    if (nativeAd == null || nativeAd != ad) {

                        return;
                    }

                    inflateAd(nativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {

                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    Log.d(TAG, "Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                    Log.e(TAG, "Native ad finished downloading all assets.");
                }
            });

            nativeAd.loadAd();
        } else {
            banner_layout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /*Create the AdMob interstitial advertisement*/
    private InterstitialAd createAdmobInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(MainsplshActivity.this);
        interstitial.setAdUnitId(getString(R.string.app_id_full_customised));
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {


            }
            @Override
            public void onAdClosed() {

                // Reloads after the ad closes so a fresh ad is ready for the next show.
                loadAdmobAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.i(TAG, "onAdFailedToLoad with error code :" + errorCode);


            }


            @Override
            public void onAdLoaded() {

            }

        });
        return interstitial;
    }

    private void showAdmobInterstitial() {
        // Silently skips showing when the ad has not finished loading.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /*  Striking install action  */
    public void gotoStore() {
        // The market scheme opens the store page for this app's own package; if no app handles it,
        // ActivityNotFoundException leads to the toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /*  Check network connectivity  */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; a connection still being set up already
        // counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    public void onBackPressed() {

        // With no stored "exit_json", online goes to BackActivity and offline uses the
        // double-press exit; any stored value always goes to BackActivity.
        if (TextUtils.isEmpty(pref.getPrefString("exit_json")) == true) {
            if (isOnline()) {
                startActivity(new Intent(this, BackActivity.class));
                finish();
            } else {
                if (exitPending) {

                    // Second press inside the two-second window falls back to the default back
                    // behaviour, which finishes the activity.
                    super.onBackPressed();
                    return;
                } else {
                    exitPending = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // The Handler posts on the current thread's looper and resets the flag after
                    // 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);

                }

            }
        } else {
            startActivity(new Intent(this, BackActivity.class));
            finish();
        }

    }


    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mm_btn_StartNow:
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                // The next activity is started before the interstitial is shown, and the splash
                // screen is then finished.
                showAdmobInterstitial();
                finish();
                break;
            case R.id.mm_More:

                // Opens Glob.acc_link with ACTION_VIEW and shows the same toast if nothing can
                // handle it.
                Uri uri = Uri.parse(Glob.acc_link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.mm_check_for_updates_button:

                // Unlike the More button, this checks connectivity before opening the store.
                if (isOnline()) {
                    gotoStore();
                } else {
                    Toast.makeText(this, "Chek Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mm_privacy_policy_button:
                Intent inet = new Intent(getApplicationContext(), WebActivity.class);
                startActivity(inet);
                break;


        }


    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsplash);
        // The interstitial is created and begins loading first, giving it time to be ready by the
        // time start is tapped.
        mInterstitialAdMob = createAdmobInterstitial();
        loadAdmobAd();
        // pref must be set here because onBackPressed reads it.
        pref = PreferencesUtils.getInstance(this);
        rate1 = (ImageView) findViewById(R.id.mm_check_for_updates_button);
        pravicy = (ImageView) findViewById(R.id.mm_privacy_policy_button);
        Start = (ImageView) findViewById(R.id.mm_btn_StartNow);

        More = (ImageView) findViewById(R.id.mm_More);
        rate1.setOnClickListener(this);
        pravicy.setOnClickListener(this);
        Start.setOnClickListener(this);
        More.setOnClickListener(this);


        // Registers a test device with the Facebook ads SDK before the native ad request below.
        AdSettings.addTestDevice("f26220c24d75fe");
        loadFbNativeAd();


    }
}
