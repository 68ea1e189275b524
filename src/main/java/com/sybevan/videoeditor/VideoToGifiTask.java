/*
 * First GIF stage: shows the progress dialog, makes the temp folder, sets a fixed palette path,
 * and passes the video and palette path to cmdClass.videoTOgifI in the background.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.io.File;

class VideoToGifiTask extends AsyncTask<String, String, String> {


    private Mp3Activity activity;

    VideoToGifiTask(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        cmdClass.videoTOgifI(activity.videoFileName, activity.paletteFilePath);
        return null;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Starts the second stage only after videoTOgifI returns; the progress dialog opened here
        // stays up until that stage closes it.
        final VideoToGifTask gifTask = new VideoToGifTask(
                activity
        );
        gifTask.execute();
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.gif_created_succesfully));
        // mkdir creates only one level, so VEditor must already exist under the root; the fixed
        // palette name is reused by each run.
        final File jDir = new File(Utils.rootpath + "/VEditor/temp/");
        if (!jDir.exists()) {
            jDir.mkdir();
        }
        activity.paletteFilePath = Utils.rootpath + "/VEditor/temp/palette.png";
    }
}
