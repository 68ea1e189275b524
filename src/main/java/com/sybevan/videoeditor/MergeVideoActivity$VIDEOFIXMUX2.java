package com.sybevan.videoeditor;

import android.os.AsyncTask;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

/**
 * Converts the clip at currentIndex and then starts a new copy of itself until every clip is done,
 * after which it starts the merge. Each run starts only when the one before has finished.
 */
class MergeVideoActivity$VIDEOFIXMUX2 extends AsyncTask {

    private MergeVideoActivity activity;

    MergeVideoActivity$VIDEOFIXMUX2(MergeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.outputPath = Utils.rootpath + "/VEditor/temp/Vid_" + activity.currentIndex + ".mp4";
        // Appends this clip's temp file, so the merge list keeps the clip order.
        activity.videoInfo.getCmdinputpath().add(activity.outputPath);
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
        activity.currentIndex++;
        // At least two clips are held here, so this task always runs at least once.
        if (activity.videoInfo.getVideoinputpath().size() > activity.currentIndex) {
            new MergeVideoActivity$VIDEOFIXMUX2(activity).execute(new String[0]);
        } else {
            new MergeVideoActivity$VIDEOMerge(activity).execute(new String[0]);
        }

    }

}
