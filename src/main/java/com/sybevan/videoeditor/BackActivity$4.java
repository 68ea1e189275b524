package com.sybevan.videoeditor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackActivity$4
  implements DialogInterface.OnKeyListener
{
  BackActivity$4(BackActivity activity)
  {
  }

  // consumes the back key so the dialog stays open
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
  {
    // Returning false for any other key leaves it to the dialog's default handling.
    return keyCode == 4;
  }
}
