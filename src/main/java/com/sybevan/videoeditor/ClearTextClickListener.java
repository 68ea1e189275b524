/*
 * Empties the text field each time the field itself is tapped, so every tap on the field starts
 * the text again from blank.
 */
package com.sybevan.videoeditor;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    private TouchDragActivity activity;
    private EditText editText;
    ClearTextClickListener(TouchDragActivity activity, EditText addTextEdittext) {
        editText = addTextEdittext;}
    public void onClick(View v) {
        editText.setText("");
    }
}
