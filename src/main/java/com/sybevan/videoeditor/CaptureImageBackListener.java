/*
 * Sends a back-arrow click to the image capture screen's onBackPressed, so the arrow acts like the
 * system back key.
 */
package com.sybevan.videoeditor;

import android.view.View;

class CaptureImageBackListener implements View.OnClickListener{

    private CaptureImageActivity owner;
    CaptureImageBackListener(CaptureImageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
