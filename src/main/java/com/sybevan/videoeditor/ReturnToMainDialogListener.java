/*
 * Confirm handler for the saved-result dialog: it closes the dialog, opens MainActivity, finishes
 * the editing screen, then tries to show the interstitial ad.
 */
package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ReturnToMainDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private Mp3Activity activity;

    ReturnToMainDialogListener(Mp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        sweetAlertDialog.dismiss();
        Intent mIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(mIntent);
        activity.finish();
        // Runs after finish was requested; shows nothing when no ad has loaded.
        activity.showFBInterstitial();
    }
}
