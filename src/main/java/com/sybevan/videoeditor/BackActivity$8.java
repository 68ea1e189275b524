package com.sybevan.videoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class BackActivity$8
  implements View.OnClickListener
{
  private BackActivity activity;
  private Dialog dialog;

  BackActivity$8(BackActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    // OK cancels the dialog, starts StartActivity and finishes this activity, so back won't return
    // here.
    this.dialog.cancel();
    Intent intent = new Intent(this.activity, StartActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
