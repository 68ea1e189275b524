/*
 * Takes a snapshot on the image capture screen when its format label is tapped.
 */
package com.sybevan.videoeditor;

import android.view.View;

class SnapShotClickListener implements View.OnClickListener{

    private CaptureImageActivity owner;

    SnapShotClickListener(CaptureImageActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.snapShot();
    }
}
