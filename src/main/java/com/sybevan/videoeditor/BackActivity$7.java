package com.sybevan.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

class BackActivity$7
  implements RatingBar.OnRatingBarChangeListener
{
  private BackActivity activity;

  BackActivity$7(BackActivity activity)
  {
    this.activity = activity;
  }

  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
  {
    // Only ratings of exactly 4 or 5 open the store page; any other value, including half steps
    // such as 4.5 if the bar allows them, just shows the thank-you toast.
    if ((ratingBar.getRating() == 4.0F) || (ratingBar.getRating() == 5.0F))
    {
      Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      try
      {
        this.activity.startActivity(intent);
        return;
      }
      catch (ActivityNotFoundException e)
      {
        Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        return;
      }
    }
    Toast.makeText(this.activity, "Thank you for given Review", Toast.LENGTH_SHORT).show();
  }
}
