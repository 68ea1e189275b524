// Stand-in for Facebook Audience Network's NativeAd: loads a blank ad at once (empty texts,
// no call to action); view registration does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) { }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        if (listener != null) listener.onAdLoaded(this);
    }

    public String getAdvertiserName() { return ""; }
    public String getAdBodyText() { return ""; }
    public String getAdSocialContext() { return ""; }
    public String getAdCallToAction() { return ""; }
    public String getSponsoredTranslation() { return ""; }
    public boolean hasCallToAction() { return false; }

    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickables) { }

    public void unregisterView() { }
}
