/*
 * Mute job: onPreExecute shows progress and sets a VidMute_ output path in VEditor/Videos, the
 * background step passes both paths to cmdClass.videoTOmute, and onPostExecute closes progress and
 * shows the saved dialog.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

class VideoToMuteTask extends AsyncTask<String, String, String> {

    private Mp3Activity activity;

    VideoToMuteTask(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        cmdClass.videoTOmute(activity.videoFileName, activity.outputFilePath);
        return null;
    }




    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Utils.CloseProgress();
        activity.showSavedDialog(activity.getResources().getString(R.string.mute_video_file_created_succesfully));
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.mute_video_file_created_succesfully));
        // onPreExecute runs on the UI thread before doInBackground, so this path is set before the
        // conversion reads it.
        activity.outputFilePath = Utils.rootpath+"/VEditor/Videos/VidMute_"+activity.timestamp+".mp4";
    }
}
