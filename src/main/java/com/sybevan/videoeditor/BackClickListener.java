package com.sybevan.videoeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private Mp3AddActivity activity;

    BackClickListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The on-screen back arrow takes the same path as the system back key.
        activity.onBackPressed();
    }
}
