package com.sybevan.videoeditor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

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
    // Shares the stored file through the app's FileProvider and sets no subject.
    Uri uri = FileProvider.getUriForFile(this.adapter.vContext, this.adapter.vContext.getPackageName() + ".provider",
            new File((String)this.adapter.audioPaths.get(this.position)));
    intent.setType("audio/mp3");
    intent.putExtra("android.intent.extra.STREAM", uri);
    this.adapter.vContext.startActivity(Intent.createChooser(intent, "Share Video using"));
  }
}
