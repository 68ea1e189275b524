package com.sybevan.videoeditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AudioGallaryAdapter$2
  implements View.OnClickListener
{
  private AudioGallaryAdapter adapter;
  private int position;

  AudioGallaryAdapter$2(AudioGallaryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent("android.intent.action.SEND");
    // Passes the stored path string straight through as the stream Uri and sets no subject.
    Uri uri = Uri.parse((String)this.adapter.audioPaths.get(this.position));
    intent.setType("audio/mp3");
    intent.putExtra("android.intent.extra.STREAM", uri);
    this.adapter.vContext.startActivity(Intent.createChooser(intent, "Share Video using"));
  }
}
