/*
 * Opens the activity's colour picker when the colour button is tapped; ColorPickerListener then
 * receives the chosen colour.
 */
package com.sybevan.videoeditor;

import android.view.View;

class ColorButtonListener implements View.OnClickListener {
    private TouchDragActivity activity;
    ColorButtonListener(TouchDragActivity activity) {
        this.activity = activity;}
    public void onClick(View v) {
        activity.ShowColorDialog();
    }
}
