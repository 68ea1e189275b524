/*
 * Closes the snapshot preview dialog when run; CaptureImageActivity posts it with a one-second
 * delay.
 */
package com.sybevan.videoeditor;

import android.support.v7.app.AlertDialog;

class DismissDialogRunnable implements Runnable {

    private CaptureImageActivity owner;
    private AlertDialog snapDialog;

    DismissDialogRunnable(CaptureImageActivity owner, AlertDialog snapDialog) {
        this.owner = owner;
        this.snapDialog = snapDialog;
    }

    @Override
    public void run() {
        snapDialog.dismiss();
    }
}
