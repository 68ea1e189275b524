/*
 * Checks the interval typed into the snap-series dialog and stores it on the capture screen,
 * closing the dialog only when the value is accepted.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class IntervalConfirmListener implements View.OnClickListener {

    private CaptureAutomatic owner;
    private EditText input;
    private AlertDialog dialog;

    IntervalConfirmListener(CaptureAutomatic owner, EditText input, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // matches("") is true only for empty text, which gets a prompt and leaves the dialog open.
        if (input.getText().toString().matches("")){
            Toast.makeText(owner.getApplicationContext(),R.string.enter_time_interval,Toast.LENGTH_SHORT).show();
        }else {
            // The value is stored before the range check. An interval of 20 for a 12.5 s video is
            // kept in intervalSeconds while the dialog stays open.
            owner.intervalSeconds = Integer.parseInt(input.getText().toString());
            if ((EditorActivity.origionalduration < owner.intervalSeconds) || (input.getText().toString().matches(""))) {
                Toast.makeText(owner.getApplicationContext(),R.string.enter_time_interval_lessthan_total_time,Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
            }
        }
    }
}
