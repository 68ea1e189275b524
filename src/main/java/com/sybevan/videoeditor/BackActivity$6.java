package com.sybevan.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class BackActivity$6
  implements AdapterView.OnItemClickListener
{
  private BackActivity activity;

  BackActivity$6(BackActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position indexes the static listUrl, which must stay aligned with the adapter's lists; a
    // missing handler for the link only shows a toast.
    Uri uri = Uri.parse((String)BackActivity.listUrl.get(position));
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    try
    {
      this.activity.startActivity(intent);
      return;
    }
    catch (ActivityNotFoundException e)
    {
      Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
    }
  }
}
