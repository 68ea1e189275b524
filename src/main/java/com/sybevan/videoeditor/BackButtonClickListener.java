package com.sybevan.videoeditor;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    private Mp3Activity activity;

    /**
     * Routes the on-screen back arrow through the same path as the hardware back key.
     */
    BackButtonClickListener(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
