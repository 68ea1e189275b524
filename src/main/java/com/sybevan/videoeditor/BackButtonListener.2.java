package com.sybevan.videoeditor;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, so both go to the gallery.
 */
class BackButtonListener implements View.OnClickListener {

    private EditorActivity activity;

    BackButtonListener(EditorActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
