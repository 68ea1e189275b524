// Stand-in for the swipe-button library's SwipeButton (com.ebanx:swipe-button is not served): a bar
// reading "Swipe to start" that calls onStateChange(true) when swiped from its left part past 80%.
package com.ebanx.swipebtn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Draws a fixed text bar, so nothing slides under the finger as in the library; a touch must start
 * in the left 30% of the width and then reach 80% to call onStateChange(true).
 */
public class SwipeButton extends RelativeLayout {
    private OnStateChangeListener listener;
    private boolean tracking;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("Swipe to start");
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(0xFF3949AB);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth(), x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = width > 0 && x < width * 0.3f;
                return tracking;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (tracking && x >= width * 0.8f) {
                    tracking = false;
                    if (listener != null) listener.onStateChange(true);
                }
                return true;
            default:
                tracking = false;
                return true;
        }
    }
}
