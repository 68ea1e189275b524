/*
 * Handles confirm on the success dialog shown after the image series finishes. It closes the
 * dialog, shows the interstitial if one is loaded, opens MainActivity and finishes the capture
 * screen with a left-slide animation.
 */
package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private CaptureAutomatic.VIDEOtoIMAGES owner;

    DialogConfirmListener(CaptureAutomatic.VIDEOtoIMAGES owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        owner.activity.showFBInterstitial();
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), MainActivity.class));
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.activity_from_left_in, R.anim.activity_from_left_out);
    }
}
