/*
 * Runs the export around a background thread. onPreExecute, on the UI thread, writes the overlay
 * stretched to a video frame's size as temp.png; doInBackground passes the video, that PNG and
 * activity.outputPath to cmdClass.videoTOwatermark; onPostExecute closes the progress and shows a
 * done dialog whose button goes to MainActivity. If onPreExecute cancels, AsyncTask skips the
 * background work and calls onCancelled instead of onPostExecute, so no done dialog appears.
 */
package com.sybevan.videoeditor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.io.IOException;

class VideoToWatermarkTask extends AsyncTask {
    final TouchDragActivity activity;
    private String timeStamp1;
    VideoToWatermarkTask(TouchDragActivity touchDragActivity) {
        super();
        activity =touchDragActivity;
    }
    /**
     * The result is always null and onPostExecute does not use it.
     */
    protected Object doInBackground(Object[] params) {
        return runWatermarkCommand();
    }
    private String runWatermarkCommand() {
        cmdClass.videoTOwatermark(activity.videoFileName, Utils.rootpath
                + "/VEditor/temp/" + "temp.png",activity.outputPath);
        return null;
    }
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        Utils.CloseProgress();
        // Shown as a progress dialog and then switched to a success dialog with a title and an OK
        // button.
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setTitleText(activity.getResources().getString(R.string.title_done))
                .setConfirmText(activity.getResources().getString(R.string.btn_okay))
                .setConfirmClickListener(new WatermarkDoneListener(this))
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * This must finish before the command runs, because doInBackground reads temp.png. When the
     * video's frame can't be read, the task is cancelled here and nothing runs.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        // Scale the overlay to the video frame size and save it as the watermark image
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.activity.videoFileName);
            // getFrameAtTime may return null; the following bitmap.getWidth then throws
            // NullPointerException, caught below.
            Bitmap bitmap = retriever.getFrameAtTime();
            // The rendered view is stretched to the frame's exact size without keeping its aspect
            // ratio, e.g. a 1080x1300 view over a 1920x1080 video becomes 1920x1080; false turns
            // off filtering.
            if (!activity.SaveSmiley(Bitmap.createScaledBitmap(activity.getBitmapFromView(this.activity.overlayView), bitmap.getWidth(), bitmap.getHeight(), false))) {
                throw new IllegalArgumentException("the overlay could not be written");
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            // Without the frame's size, or when the overlay can't be written, the command does not
            // run.
            Toast.makeText(activity, R.string.videoproblem, Toast.LENGTH_SHORT).show();
            cancel(true);
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        // Shown only after the PNG is written; onPostExecute closes it.
        Utils.DisplayProgress(this.activity, this.activity.getResources().getString(R.string.msg_save));
        // Rebuilt from the timeStamp set in onClick, giving the same path onClick stored.
        if (this.activity.mode == 11) {
            this.activity.outputPath = Utils.rootpath + "/VEditor/Videos/VidWatermark_" + this.activity.timeStamp + ".mp4";
        }
        if (this.activity.mode == 12) {
            this.activity.outputPath = Utils.rootpath + "/VEditor/Videos/VidEmoji_" + this.activity.timeStamp + ".mp4";
        }
    }
}
