package com.sybevan.videoeditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class AudioGallaryAdapter$1
  implements View.OnClickListener
{
  private AudioGallaryAdapter adapter;
  private int position;

  AudioGallaryAdapter$1(AudioGallaryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.SUBJECT", this.adapter.vContext.getApplicationContext().getResources().getString(R.string.share_subject));
    // The stored path is parsed as a Uri first, so a path given as a file: URI is reduced to its
    // plain path before being wrapped again.
    Uri uri = Uri.fromFile(new File(Uri.parse((String)this.adapter.audioPaths.get(this.position)).getPath()));
    intent.setType("audio/*");
    intent.putExtra("android.intent.extra.STREAM", uri);
    this.adapter.vContext.startActivity(Intent.createChooser(intent, "Share Audio using"));
  }
}
