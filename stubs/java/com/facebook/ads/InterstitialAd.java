// Stand-in for Facebook Audience Network's InterstitialAd: loads a blank ad at once; show()
// reports it displayed and dismissed, after which it is no longer loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
