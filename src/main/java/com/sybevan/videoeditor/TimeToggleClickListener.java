/*
 * Flips the time display on each tap. An odd tap count shows remaining time and an even count
 * shows elapsed time; PlayProgressRunnable reads the flag on its next tick.
 */
package com.sybevan.videoeditor;

import android.view.View;

class TimeToggleClickListener implements View.OnClickListener {
    private Mp3AddActivity activity;

    TimeToggleClickListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeToggleCount++;
        if (activity.timeToggleCount % 2 != 0) {
            activity.showRemainingTime = true;
        } else {
            activity.showRemainingTime = false;
        }
    }
}
