package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

/**
 * First step of the chain: converts clip 0 into temp/Vid_0.mp4 at the shared resolution, then
 * hands over to VIDEOFIXMUX2 for the remaining clips.
 */
class MergeVideoActivity$VIDEOFIXMUX1 extends AsyncTask {

    private MergeVideoActivity activity;

    MergeVideoActivity$VIDEOFIXMUX1(MergeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.currentIndex = 0;
        Utils.DisplayProgress(activity, activity.getResources().getString(R.string.waitProgress));
        // Set on the UI thread, before doInBackground reads it.
        activity.outputPath = Utils.rootpath + "/VEditor/temp/Vid_" + activity.currentIndex + ".mp4";
        // Starts the list of files to merge with clip 0's output.
        activity.videoInfo.setCmdinputpath(activity.outputPath);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        cmdClass.setframerateFIX(
                (String) activity.videoInfo.getVideoinputpath().get(activity.currentIndex),
                activity.videoInfo.getVideominvalue().get(activity.currentIndex)+"",
                activity.videoInfo.getVideomaxvalue().get(activity.currentIndex)+"",
                activity.resolution,activity.outputPath);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        // Raised after the step ends, so the next task works on index 1.
        activity.currentIndex++;
        new MergeVideoActivity$VIDEOFIXMUX2(activity).execute(new String[0]);
    }

}
