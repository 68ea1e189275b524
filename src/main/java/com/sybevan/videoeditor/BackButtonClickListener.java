/*
 * Click handler for a back arrow that forwards the click to the screen that built it, so that
 * screen's own onBackPressed runs.
 */
package com.sybevan.videoeditor;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    private Mp3Activity activity;
    private SplitVideoActivity splitActivity;

    BackButtonClickListener(Mp3Activity activity) {
        this.activity = activity;
    }

    BackButtonClickListener(SplitVideoActivity activity)
        {
            this.splitActivity = activity;
        }

    @Override
    public void onClick(View view) {
        // Each constructor sets one field, so at most one is non-null; the split screen is checked
        // first.
        if (splitActivity != null) {
            splitActivity.onBackPressed();
            return;
        }

        activity.onBackPressed();
    }
}
