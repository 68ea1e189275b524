package com.sybevan.videoeditor;

import android.os.AsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Joins the converted temp files, in list order, into one file under VEditor/Videos. Then it
 * clears temp and shows the result dialog.
 */
class MergeVideoActivity$VIDEOMerge
        extends AsyncTask
{

    final MergeVideoActivity activity;

    MergeVideoActivity$VIDEOMerge(MergeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects)
    {
        cmdClass.mergeVideo(this.activity.videoInfo.getCmdinputpath(), this.activity.outputPath);
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute((String)result);
        Utils.CloseProgress();
        // Temp files are deleted only after the merge has read them.
        new MergeVideoActivity$delete(this.activity).execute(new String[0]);
        SweetAlertDialog dialog = new SweetAlertDialog(this.activity, 5);
        dialog.show();
        // Cannot be cancelled, so the user leaves only through the confirm button.
        dialog.setCancelable(false);
        dialog.setTitleText(this.activity.getResources().getString(R.string.success_video_edit_msg)).setConfirmText(this.activity.getResources().getString(R.string.ok)).setConfirmClickListener(new MergeVideoActivity$VIDEOMerge$ExitConfirmListener(this)).changeAlertType(2);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The name holds hour, minute and second, then day, month and year, so two merges in the
        // same second share one name.
        this.activity.outputPath = (Utils.rootpath + "/VEditor/Videos/VidMerge_" + new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date()) + ".mp4");
    }
}
