/*
 * Sends a back-arrow click to whichever activity built this listener: the drag screen if it was
 * given, otherwise the audio screen.
 */
package com.sybevan.videoeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private Mp3AddActivity activity;
    private TouchDragActivity dragActivity;

    BackClickListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    BackClickListener(TouchDragActivity activity) {
        this.dragActivity = activity;}

    @Override
    public void onClick(View v) {
        // Each constructor sets only its own field, so the other one stays null.
        if (dragActivity != null) {
            dragActivity.onBackPressed();
            return;
        }
        activity.onBackPressed();
    }
}
