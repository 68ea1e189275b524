/*
 * Opens the interval dialog on the capture screen when its format label is tapped.
 */
package com.sybevan.videoeditor;

import android.view.View;

class SnapSeriesClickListener implements View.OnClickListener {

    private CaptureAutomatic owner;

    SnapSeriesClickListener(CaptureAutomatic owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.snapSeries();
    }
}
