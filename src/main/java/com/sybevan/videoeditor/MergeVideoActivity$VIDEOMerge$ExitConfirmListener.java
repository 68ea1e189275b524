package com.sybevan.videoeditor;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MergeVideoActivity$VIDEOMerge$ExitConfirmListener implements SweetAlertDialog.OnSweetClickListener {

   MergeVideoActivity$VIDEOMerge obj;

    MergeVideoActivity$VIDEOMerge$ExitConfirmListener (MergeVideoActivity$VIDEOMerge obj) {
        this.obj = obj;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes the dialog and opens MainActivity, finishing this screen so that back does not
        // return to the finished merge.
        sweetAlertDialog.dismiss();
        Intent intent = new Intent(obj.activity.getApplicationContext(), MainActivity.class);
        obj.activity.startActivity(intent);
        obj.activity.finish();
        obj.activity.overridePendingTransition(2130771980, 2130771981);

    }
}
