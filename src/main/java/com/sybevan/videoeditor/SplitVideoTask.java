/*
 * Runs the split on a background thread. Before it starts, a progress dialog is shown and a
 * timestamped output path is stored on the activity. The work itself hands the activity's path,
 * segment duration and output path to cmdClass.videoTOsplit. Afterwards the progress dialog is
 * closed and a success dialog is shown.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;

import java.text.SimpleDateFormat;
import java.util.Date;

class SplitVideoTask extends AsyncTask<String, Void, String>
    {
        private SplitVideoActivity activity;
        SplitVideoTask(SplitVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Utils.DisplayProgress(activity , activity.getResources().getString(R.string.progressdialog_title_split_video));
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy");
            String timeStamp = timeStampFormat.format(new Date());
            // The %d stays literal in this string, and the timestamp is local time formatted as
            // HH-mm-ss_dd-MM-yyyy.
            activity .outputPath =Utils.rootpath+"/VEditor/Videos/VidSeries_%d_"+timeStamp+".mp4";
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Runs off the UI thread and reads fields that the UI thread set before execute was
            // called; the result is always null.
            cmdClass.videoTOsplit(activity .videoPath, activity .segmentDuration, activity .outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            Utils.CloseProgress();

            // Created in progress style, then switched to success style once its text is set. It
            // can't be cancelled and is only dismissed through its confirm button.
            SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setTitleText(activity.getResources().getString(R.string.success_video_edit_msg))
                    .setConfirmText(activity.getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();

                        }
                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
    }
