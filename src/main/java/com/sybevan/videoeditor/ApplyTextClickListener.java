/*
 * Copies the field's current text into the activity's preview text view, so the preview shows the
 * text before Done turns it into an overlay bitmap.
 */
package com.sybevan.videoeditor;

import android.view.View;
import android.widget.EditText;

class ApplyTextClickListener implements View.OnClickListener {
    private TouchDragActivity activity;
    private EditText editText;
    ApplyTextClickListener(TouchDragActivity activity, EditText addTextEdittext) {
        this.activity = activity;
        this.editText = addTextEdittext;}
    public void onClick(View v) {
        activity.overlayTextView.setText(editText.getText().toString());
    }
}
