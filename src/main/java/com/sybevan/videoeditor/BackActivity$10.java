package com.sybevan.videoeditor;

import com.google.android.gms.ads.AdListener;

class BackActivity$10
  extends AdListener
{
  private BackActivity activity;

  BackActivity$10(BackActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Closing the interstitial opens the rate dialog, so the exit continues from there.
   */
  public void onAdClosed()
  {
    this.activity.visitagin();
  }

  public void onAdLoaded()
  {
    this.activity.isloaded = true;
  }

  public void onAdOpened()
  {
  }
}
