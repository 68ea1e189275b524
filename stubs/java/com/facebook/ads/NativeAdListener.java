// Stand-in for Facebook Audience Network's NativeAdListener: the callbacks the app overrides.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
    void onMediaDownloaded(Ad ad);
}
