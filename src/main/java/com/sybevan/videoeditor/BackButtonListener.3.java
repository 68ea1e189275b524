package com.sybevan.videoeditor;

import android.view.View;

/**
 * Routes the close icon to onBackPressed, so it navigates exactly like the back key.
 */
class BackButtonListener implements View.OnClickListener {
    private VideoFormateActivity activity;

    BackButtonListener(VideoFormateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
