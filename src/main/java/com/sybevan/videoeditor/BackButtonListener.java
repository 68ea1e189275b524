package com.sybevan.videoeditor;

import android.view.View;

/**
 * Routes the back arrow to onBackPressed so it behaves like the system back key.
 */
class BackButtonListener implements View.OnClickListener {

    private CaptureAutomatic owner;

    BackButtonListener(CaptureAutomatic owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
