package com.sybevan.videoeditor;

import com.sybevan.videoeditor.adapters.AppList_AdapterBack;

class BackActivity$5
  implements Runnable
{
  private BackActivity activity;
  private AppList_AdapterBack adapterApp;

  BackActivity$5(BackActivity activity, AppList_AdapterBack adapterApp)
  {
    this.activity = activity;
    this.adapterApp = adapterApp;
  }

  public void run()
  {
    // Posted to the UI thread because the adapter is built on whichever thread called
    // showMoreApps.
    this.activity.appGrid.setAdapter(this.adapterApp);
  }
}
