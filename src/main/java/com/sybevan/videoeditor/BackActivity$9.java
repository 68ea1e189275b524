package com.sybevan.videoeditor;

import android.app.Dialog;
import android.view.View;

class BackActivity$9
  implements View.OnClickListener
{
  private BackActivity activity;
  private Dialog dialog;

  BackActivity$9(BackActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    // Later finishes directly only when no ad has loaded; otherwise the ad's close callback
    // continues the exit.
    if (this.activity.isloaded)
    {
      this.dialog.dismiss();
      this.activity.showAdmobInterstitial();
    }
    else
    {
    	this.activity.finish();
     
    }

  }
}
