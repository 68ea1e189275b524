package com.sybevan.videoeditor;

import android.view.View;

class BackActivity$2
  implements View.OnClickListener
{
  private BackActivity activity;

  BackActivity$2(BackActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The rate icon in the rate dialog opens this app's store page.
   */
  public void onClick(View view)
  {
    this.activity.gotoStore();
  }
}
