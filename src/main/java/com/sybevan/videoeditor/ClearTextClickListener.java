package com.sybevan.videoeditor;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the input field on every tap, so editing restarts from blank text.
 */
class ClearTextClickListener implements View.OnClickListener {
    private TouchDragActivity activity;
    private EditText finalEditText;
    ClearTextClickListener(TouchDragActivity activity, EditText addTextEdittext) {
        finalEditText = addTextEdittext;}
    public void onClick(View v) {
        finalEditText.setText("");
    }
}
