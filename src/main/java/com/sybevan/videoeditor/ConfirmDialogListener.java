/*
 * Handles the confirm button of the conversion success dialog: it closes the dialog, opens
 * MainActivity, finishes the converting screen and applies a slide-left transition.
 */
package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private VideoFormateActivity.VIDEOtoVIDEOFORMAT task;

    ConfirmDialogListener(VideoFormateActivity.VIDEOtoVIDEOFORMAT task) {
        this.task = task;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // The task's activity field is the VideoFormateActivity that ran the conversion.
        task.activity.startActivity(new Intent(task.activity.getApplicationContext(), MainActivity.class));
        task.activity.finish();
        task.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
