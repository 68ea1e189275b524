/*
 * Second GIF stage: passes the video, palette and GIF paths to cmdClass.videoTOgif in the
 * background, then starts temp cleanup, closes the progress dialog and shows the saved dialog. In
 * this code only VideoToGifiTask starts it, so the progress dialog and palette path are already
 * set.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

class VideoToGifTask extends AsyncTask<String, String, String> {

    private Mp3Activity activity;

    VideoToGifTask(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        cmdClass.videoTOgif(activity.videoFileName, activity.paletteFilePath, activity.gifFilePath);
        return null;
    }



    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Cleanup runs on its own background thread, started after doInBackground here has
        // returned.
        final DeleteTempTask deleteTempTask = new DeleteTempTask(
                activity
        );
        deleteTempTask.execute();
        Utils.CloseProgress();
        activity.showSavedDialog(activity.getResources().getString(R.string.gif_created_succesfully));
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Output goes to VEditor/Images, named from the click timestamp, e.g. GIF_14-05-09_ plus
        // day-month-year and .gif.
        activity.gifFilePath = Utils.rootpath+"/VEditor/Images/GIF_"+activity.timestamp+".gif";
    }
}
