/*
 * Sends a back-arrow click to whichever of three screens built this listener, so one class serves
 * the capture, editor and format screens.
 */
package com.sybevan.videoeditor;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    private CaptureAutomatic owner;
    private EditorActivity editorActivity;
    private VideoFormateActivity formatActivity;

    BackButtonListener(CaptureAutomatic owner) {
        this.owner = owner;
    }

    BackButtonListener(EditorActivity activity){
        this.editorActivity=activity;
    }

    BackButtonListener(VideoFormateActivity act) {
        formatActivity = act;
    }

    @Override
    public void onClick(View view) {
        // Each constructor sets just one reference. The checks go editor, then format, and
        // otherwise fall back to the capture screen.
        if (editorActivity != null) {
            editorActivity.onBackPressed();
        } else if (formatActivity != null) {
            formatActivity.onBackPressed();
        } else {
            owner.onBackPressed();
        }
    }
}
