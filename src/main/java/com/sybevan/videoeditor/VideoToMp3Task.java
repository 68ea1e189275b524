/*
 * Audio extraction job: onPreExecute shows progress and sets an .aac output path, the background
 * step passes the video and that path to cmdClass.videoTOmp3, and onPostExecute renames the result
 * to an .mp3 name in the same folder and shows the saved dialog.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class VideoToMp3Task extends AsyncTask<String, String, String> {
    private Mp3Activity activity;

    VideoToMp3Task(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) { cmdClass.videoTOmp3(activity.videoFileName, activity.outputFilePath); return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        Utils.CloseProgress();
        final File file = new File(activity.outputFilePath);
        // A new timestamp is taken at completion, so the final name reflects when the job ended,
        // e.g. Audio_14-07-30_ plus the date and .mp3, and can differ from the .aac name.
        String timestamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date());
        file.renameTo(new File(Utils.rootpath + "/VEditor/Audios/" + "Audio_" + timestamp + ".mp3"));
        activity.showSavedDialog(activity.getResources().getString(R.string.audio_file_created_succesfully));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.audio_file_created_succesfully));
        // Built from the click timestamp with an .aac extension; this is the file renamed once
        // conversion finishes.
        activity.outputFilePath = Utils.rootpath + "/VEditor/Audios/Audio_" + activity.timestamp + ".aac";
    }
}
