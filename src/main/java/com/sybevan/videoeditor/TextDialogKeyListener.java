package com.sybevan.videoeditor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TextDialogKeyListener implements DialogInterface.OnKeyListener {
    private TouchDragActivity activity;
    TextDialogKeyListener(TouchDragActivity activity) {
        this.activity = activity;
    }
    /**
     * Returns true for every key, so all key events are consumed. Back closes the dialog, which is
     * not cancelable otherwise.
     */
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity. dialog.dismiss();
        }
        return true;
    }
}
