/*
 * Seeks the player on every touch event over the seek bar. Returning false lets the bar still
 * handle the touch itself.
 */
package com.sybevan.videoeditor;

import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchListener implements View.OnTouchListener {
    private Mp3AddActivity activity;

    SeekBarTouchListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.seekChange(v);
        return false;
    }
}
