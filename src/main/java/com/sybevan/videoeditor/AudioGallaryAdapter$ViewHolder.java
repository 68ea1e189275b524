package com.sybevan.videoeditor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's child views in the row tag so recycled rows skip findViewById.
 */
class AudioGallaryAdapter$ViewHolder
{
  ImageView thumbnail;
  TextView sizeText;
  TextView nameText;
}
