package com.sybevan.videoeditor;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps one interstitial ready by loading a new one after each close.
 */
class AdCloseListener  extends AdListener{

    private EditorActivity activity;

    AdCloseListener(EditorActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdClosed() {
        // Load the next ad once this one is closed.
        activity.loadAdmobAd();
    }
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        /*AD IS LOADED SUCCESSFULLY*/
    }
}
