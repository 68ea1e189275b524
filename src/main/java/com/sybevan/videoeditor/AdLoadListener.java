/*
 * Receives interstitial ad callbacks for the capture screen. Only load errors and successful loads
 * do anything, each writing a debug log line; display, dismissal, click and impression events are
 * ignored.
 */
package com.sybevan.videoeditor;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AdLoadListener implements InterstitialAdListener {

    private CaptureAutomatic owner;

    AdLoadListener(CaptureAutomatic owner) {
        this.owner = owner;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error message is logged with a leading space.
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
}
