// Stand-in for Facebook Audience Network's AdChoicesView: a plain, empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) { super(context); }

    public AdChoicesView(Context context, AttributeSet attrs) { super(context, attrs); }
}
