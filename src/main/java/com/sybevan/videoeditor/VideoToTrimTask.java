/*
 * Trim job: onPreExecute shows progress and sets a VidTrim_ output path, the background step
 * passes the video and that path to cmdClass.videoTOtrim, and onPostExecute closes progress and
 * shows the saved dialog.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

class VideoToTrimTask extends AsyncTask<String, String, String> {


    private Mp3Activity activity;

    VideoToTrimTask(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        cmdClass.videoTOtrim(activity.videoFileName, activity.outputFilePath);
        return null;
    }



    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Utils.CloseProgress();
        activity.showSavedDialog(activity.getResources().getString(R.string.trim_file_created_succesfully));
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.trim_file_created_succesfully));
        // Example: a click at 14:05:09 gives VEditor/Videos/VidTrim_14-05-09_ plus day-month-year
        // and .mp4 under Utils.rootpath.
        activity.outputFilePath = Utils.rootpath+"/VEditor/Videos/VidTrim_"+activity.timestamp+".mp4";
    }
}
