/*
 * Closes the save-complete dialog and goes from the audio screen back to the main screen,
 * finishing the activity held by the task.
 */
package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ExitDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    private Mp3AddActivity.VIDEOtoMP3 task;

    ExitDialogClickListener(Mp3AddActivity.VIDEOtoMP3 task) {
        this.task = task;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        Intent main = new Intent(task.activity.getApplicationContext(), MainActivity.class);
        task.activity.startActivity(main);
        task.activity.finish();
        // Called after startActivity and finish, so these animations replace the default
        // transition.
        task.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
