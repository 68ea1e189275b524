/*
 * Closes the sticker dialog on back, since that dialog is created not cancelable; it returns true
 * for every key, so the dialog consumes all keys.
 */
package com.sybevan.videoeditor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SmileyDialogKeyListener implements DialogInterface.OnKeyListener {
    private TouchDragActivity activity;
    SmileyDialogKeyListener(TouchDragActivity activity) {
        this.activity = activity;
    }
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity. dialog.dismiss();
        }
        return true;
    }
}
