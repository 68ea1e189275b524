package com.sybevan.videoeditor;

import android.app.Dialog;
import android.view.View;

class BackActivity$3
  implements View.OnClickListener
{
  private BackActivity activity;
  private Dialog dialog;

  BackActivity$3(BackActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    // The close icon dismisses the rate dialog and also finishes the activity, so it exits.
    this.dialog.dismiss();
    this.activity.finish();
  }
}
