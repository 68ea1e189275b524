/*
 * Reverse job run in background steps: the frame rate is probed, frames are extracted to numbered
 * JPEGs in temp/Reverse/temp, renameIMAGES is given the temp and temp2 patterns, and the encoder
 * builds the output from temp2 at the probed rate. onPreExecute creates the folder chain and sets
 * the VidReverse_ output path; onPostExecute closes progress and shows the saved dialog.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.io.File;

class VideoToReverseTask extends AsyncTask<String, String, String> {

    private Mp3Activity activity;

    VideoToReverseTask(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {

        // The decoder gets the full path, while renameIMAGES gets both patterns without the root
        // prefix; %d is the frame-number placeholder.
        String imagesPA0 = Utils.rootpath + "/VEditor/temp/Reverse/temp/image_%d.jpg";
        String imagesPA1 = "/VEditor/temp/Reverse/temp/image_%d.jpg";
        String imagesPA2 = "/VEditor/temp/Reverse/temp2/image_%d.jpg";
        // The encode step below reads the static cmdClass.fpsfromvideo, turned into a string by
        // concatenation with an empty string, so this probe call stays ahead of it.
        cmdClass.fpsfrominputvideo(activity.videoFileName);
        cmdClass.decodeimageFROMvideo(activity.videoFileName, imagesPA0);
        cmdClass.renameIMAGES(imagesPA1, imagesPA2);
        cmdClass.encodeMuteREVERSEvideoSam("" + cmdClass.fpsfromvideo, Utils.rootpath + "/VEditor/temp/Reverse/temp2/image_%d.jpg", activity.outputFilePath);
        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Utils.CloseProgress();
        activity.showSavedDialog(activity.getResources().getString(R.string.reverse_video_file_created_succesfully));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.reverse_video_file_created_succesfully)+ "\n"+ activity.getResources().getString(R.string.please_be_patience));
        // mkdir makes one level at a time, so parents are created before children: temp, then
        // Reverse, then its temp and temp2 folders.
        File jDir = new File(Utils.rootpath + "/VEditor/temp/");
        if (!jDir.exists()) {
            jDir.mkdir();
        }
        jDir = new File(Utils.rootpath + "/VEditor/temp/Reverse/");
        if (!jDir.exists()) {
            jDir.mkdir();
        }
        jDir = new File(Utils.rootpath + "/VEditor/temp/Reverse/temp/");
        if (!jDir.exists()) {
            jDir.mkdir();
        }

        jDir = new File(Utils.rootpath + "/VEditor/temp/Reverse/temp2/");
        if (!jDir.exists()) {
            jDir.mkdir();
        }


        activity.outputFilePath = Utils.rootpath + "/VEditor/Videos/VidReverse_" + activity.timestamp + ".mp4";
    }
}
