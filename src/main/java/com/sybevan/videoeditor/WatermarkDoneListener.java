/*
 * Handles OK on the export's done dialog: closes it, opens MainActivity and finishes the editing
 * screen with a slide animation, reaching that screen through the task's activity field.
 */
package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class WatermarkDoneListener implements SweetAlertDialog.OnSweetClickListener {
    private VideoToWatermarkTask task;
    WatermarkDoneListener(VideoToWatermarkTask videoToWatermarkTask) {
        this.task = videoToWatermarkTask;
    }
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();

        Intent i = new Intent(task.activity.getApplicationContext(), MainActivity.class);
        task.activity.startActivity(i);
        task.activity.finish();

        task.activity.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
    }
}
