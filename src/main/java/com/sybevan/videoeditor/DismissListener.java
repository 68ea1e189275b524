/*
 * Dismiss callback for TabVideo's delete confirmation dialog, holding a reference to that
 * fragment.
 */
package com.sybevan.videoeditor;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    private TabVideo tabVideo;

    DismissListener(TabVideo video) {
        this.tabVideo = video;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
