/*
 * Receives the colour picker's result: OK sets the preview text view's colour, which Done later
 * draws into the overlay bitmap, while cancel changes nothing.
 */
package com.sybevan.videoeditor;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    private TouchDragActivity activity;
    ColorPickerListener(TouchDragActivity activity) {
        this.activity = activity;}
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {

        activity.overlayTextView.setTextColor(color);

    }
}
