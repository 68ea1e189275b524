/*
 * Copies the spinner's selected position into FastMotionActivity.selectedSpeedIndex, which the
 * processing tasks read when Done is pressed.
 */
package com.sybevan.videoeditor;

import android.view.View;
import android.widget.AdapterView;

class SpeedSelectListener implements AdapterView.OnItemSelectedListener {

    private FastMotionActivity activity;

    SpeedSelectListener(FastMotionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 8 are stored unchanged; nine entries is the longest list, the resize one.
        // Any higher position leaves the previous index in place.
        if (position == 0) {
            activity.selectedSpeedIndex = 0;
        } else if (position == 1) {

            activity.selectedSpeedIndex = 1;
        } else if (position == 2) {

            activity.selectedSpeedIndex = 2;
        } else if (position == 3) {
            activity.selectedSpeedIndex = 3;
        } else if (position == 4) {
            activity.selectedSpeedIndex = 4;
        } else if (position == 5) {
            activity.selectedSpeedIndex = 5;
        } else if (position == 6) {
            activity.selectedSpeedIndex = 6;
        } else if (position == 7) {
            activity.selectedSpeedIndex = 7;
        } else if (position == 8) {
            activity.selectedSpeedIndex = 8;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the index falls back to 0, the first option of every mode.
        activity.selectedSpeedIndex = 0;

    }
}
