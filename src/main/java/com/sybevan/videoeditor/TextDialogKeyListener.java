package com.sybevan.videoeditor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TextDialogKeyListener implements DialogInterface.OnKeyListener {
    private TouchDragActivity activity;
    TextDialogKeyListener(TouchDragActivity activity) {
        this.activity = activity;
    }
    /**
     * Consumes only back, which closes the dialog, since it is not cancelable otherwise. Other keys
     * go on to the text field.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity. dialog.dismiss();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
