// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdOpened() { }
    public void onAdClosed() { }
}
