package com.sybevan.videoeditor;

import com.sybevan.videoeditor.Utility.CallAPI;
import com.sybevan.videoeditor.Utility.Glob;

class BackActivity$1
  implements Runnable
{
  final BackActivity activity;

  BackActivity$1(BackActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // Runs on its own thread so the network call stays off the UI thread.
    CallAPI.callGet("", "exit_7/" + Glob.appID, false, new BackActivity$1$1(this));
  }
}
