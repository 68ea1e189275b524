package com.sybevan.videoeditor;

import android.view.View;

/**
 * Sends the toolbar arrow through onBackPressed, so both back paths reopen the editor.
 */
class BackClickListener implements View.OnClickListener {
    private TouchDragActivity activity;
    BackClickListener(TouchDragActivity activity) {
        this.activity = activity;}
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
