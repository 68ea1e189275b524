package com.sybevan.videoeditor;

import com.sybevan.videoeditor.Utility.CallAPI;

class BackActivity$1$1
  implements CallAPI.ResultCallBack
{
  private BackActivity$1 outer;

  BackActivity$1$1(BackActivity$1 outer)
  {
    this.outer = outer;
  }

  public void onCancelled()
  {
  }

  public void onFailure(int code, String response)
  {
  }

  public void onSuccess(int code, String response)
  {
    this.outer.activity.isAlreadyCall = true;
    System.out.println("Response-" + response);
    System.out.println("Code-" + code);
    this.outer.activity.pref.setPrefString("exit_json", response);
    // The time is saved before setAppInList runs, so elapsed hours read 0 and the cached list is
    // shown instead of another fetch.
    this.outer.activity.saveAppListTime();
    this.outer.activity.setAppInList();
  }
}
