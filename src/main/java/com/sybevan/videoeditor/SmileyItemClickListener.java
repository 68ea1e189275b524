/*
 * Turns a tapped sticker into the overlay: the drawable at the tapped position is decoded into the
 * activity's overlayBitmap, added as a draggable view, and the dialog closes.
 */
package com.sybevan.videoeditor;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    private TouchDragActivity activity;
    SmileyItemClickListener(TouchDragActivity activity) {
        this.activity = activity;
    }
    /**
     * position indexes SmileyAdapter.mThumbIds directly, so the grid must be backed by that same
     * array in the same order.
     */
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        //React to the user clicking item at position.
        activity.overlayBitmap = BitmapFactory.decodeResource(
                activity .getResources(),
                SmileyAdapter.mThumbIds[position]);

        // add sticker to video
        activity.Dragview(activity.overlayBitmap);

        // change play stop button

        if (K4LVideoTrimmer.mVideoView.isPlaying()) {
            // With overlayBitmap now set, the action button toggles playback, so its label shows
            // the play state instead of the sticker prompt.
            activity.actionButton.setText(R.string.btn_pause);
        } else {
            activity.actionButton.setText(R.string.btn_play);
        }
        activity.dialog.dismiss();

    }
}
