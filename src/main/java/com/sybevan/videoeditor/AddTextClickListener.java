package com.sybevan.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

/**
 * Draws the preview into overlayBitmap and places it on the video. From then on, the action button
 * toggles playback.
 */
class AddTextClickListener implements View.OnClickListener {
    private TouchDragActivity activity;
    private EditText editText;
    AddTextClickListener(TouchDragActivity activity, EditText addTextEdittext) {
        this.activity = activity;
        this.editText = addTextEdittext;}
    public void onClick(View v) {
        // Only an empty string is rejected. Whitespace-only text passes.
        if (!editText.getText().toString().matches("")) 
        {
            // The typed text is set and the preview sized to it before the bitmap is made, so the
            // bitmap holds the whole text even when Preview was not pressed.
            activity.overlayTextView.setText(editText.getText()
                    .toString());
            activity.overlayTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            activity.overlayTextView.layout(activity.overlayTextView.getLeft(), activity.overlayTextView.getTop(),
                    activity.overlayTextView.getLeft() + activity.overlayTextView.getMeasuredWidth(),
                    activity.overlayTextView.getTop() + activity.overlayTextView.getMeasuredHeight());
            // createBitmap throws on a zero size; then the click does nothing and the dialog stays open.
            if (activity.overlayTextView.getWidth() > 0
                    && activity.overlayTextView.getHeight() > 0) {
                activity.overlayBitmap = Bitmap.createBitmap(activity.overlayTextView
                                .getWidth(),
                        activity.overlayTextView
                                .getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(activity.overlayBitmap);
                activity.overlayTextView.draw(canvas);

                activity.Dragview(activity.overlayBitmap);
                if (K4LVideoTrimmer.mVideoView.isPlaying()) {
                    activity.actionButton.setText(R.string.btn_pause);
                } else {
                    activity.actionButton.setText(R.string.btn_play);
                }
                activity.dialog.dismiss();
            }

        }else
        {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.txt_invalid_input), Toast.LENGTH_SHORT).show();
        }

    }
}
