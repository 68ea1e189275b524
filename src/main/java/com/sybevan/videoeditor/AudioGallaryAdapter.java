/*
 * Builds list rows for the audio file paths in Utils.AUDIOGALLARY. Each row shows the file's
 * shortened name, a size label and a thumbnail that opens a share chooser. getView inflates a row
 * when none is recycled, keeps its child views in a ViewHolder stored as the row's tag, and fills
 * name and size from the path at that position. Each bind attaches a click listener that captures
 * the position, so a recycled row shares the file it currently shows. Runtime exceptions raised
 * while filling a row are caught, and the row is still returned.
 */
package com.sybevan.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevan.videoeditor.ffmpeg.SubStringBetween;

import java.io.File;
import java.util.ArrayList;

public class AudioGallaryAdapter extends BaseAdapter {

	Activity vContext;
	/**
	 * The field refers to the same list object as Utils.AUDIOGALLARY, so getCount and every row
	 * read its current contents rather than a snapshot.
	 */
	ArrayList audioPaths = Utils.AUDIOGALLARY;
	private MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
	public AudioGallaryAdapter(Activity activity) {

		this.vContext = activity;
	}

	@Override
	public int getCount() {
		return audioPaths.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path; code that needs the path reads audioPaths
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder = null;
		try {

			// Only a row that is not being recycled is inflated and given a new holder; recycled
			// rows reuse the holder from their tag.
			if (null == rowView) {
				LayoutInflater inflator = LayoutInflater.from(vContext);
				rowView = inflator.inflate(R.layout.gallary_audio_row, parent,
						false);

				holder = new ViewHolder();

				try {
					holder.thumbnail = (ImageView) rowView
							.findViewById(R.id.videothumb);
					holder.nameText = (TextView) rowView
							.findViewById(R.id.videoname);
					holder.sizeText = (TextView) rowView.findViewById(R.id.size);

					// Storing the holder as the tag lets later binds of this row skip the
					// findViewById lookups.
					rowView.setTag(holder);
				} catch (IllegalArgumentException stringexc) {
					// ignored, the holder is read back from the tag below
				} catch (StringIndexOutOfBoundsException stringexc) {
					// ignored, the holder is read back from the tag below
				} catch (java.lang.RuntimeException e) {

					String nameVal = SubStringBetween.subStringBetween(
							(String) audioPaths.get(position), "/", ".");

					if (nameVal.length() > 22) {
						nameVal = nameVal.substring(0, 19) + "..";

					}

					holder.nameText.setText(nameVal);

					File f = new File((String) audioPaths.get(position));
					long sizeAsLong = f.length();
					int sizeKb = (int) (sizeAsLong / 1024);

					// In this path a file of up to 1024 KB shows the unknown-size text and larger
					// files show whole megabytes, with no KB case.
					if (sizeKb <= 1024) {
						holder.sizeText.setText(vContext.getString(R.string.unknown_size));
					} else {
						holder.sizeText.setText(sizeKb / 1024 + " MB");
					}

					// This path shares through FileShareListener, while the normal path below uses
					// ProviderShareListener.
					holder.thumbnail.setOnClickListener(new FileShareListener(this, position));
					return rowView;
				}
			}

			holder = (ViewHolder) rowView.getTag();

			// The display name is the part of the path that SubStringBetween returns between "/"
			// and ".".
			String nameVal = SubStringBetween.subStringBetween(
					(String) audioPaths.get(position), "/", ".");

			// Names longer than 22 characters become their first 19 plus "..", so a 30-character
			// name shows as 21 characters; names of up to 22 are kept whole.
			if (nameVal.length() > 22) {
				nameVal = nameVal.substring(0, 19) + "..";

			}

			holder.nameText.setText(nameVal);

			File f = new File((String) audioPaths.get(position));
			long sizeAsLong = f.length();
			// Integer division truncates, so a 900-byte file gives 0 KB and falls to the
			// unknown-size text.
			int sizeKb = (int) (sizeAsLong / 1024);

			// For 5,000,000 bytes, 4882 KB is above 1024, so 4882 / 1024 shows "4 MB"; 300,000
			// bytes gives 292 KB and shows "292 KB".
			if (sizeKb > 1024) {

				holder.sizeText.setText(sizeKb / 1024 + " MB");
			} else if (sizeKb > 0 && sizeKb <= 1024) {
				holder.sizeText.setText(sizeKb + " KB");
			} else {
				holder.sizeText.setText(vContext.getString(R.string.unknown_size));
			}

			// Replacing the listener on every bind keeps the captured position in step with the
			// row's current data.
			holder.thumbnail.setOnClickListener(new ProviderShareListener(this, position));
			return rowView;
		} catch (IllegalArgumentException stringexc) {
			// These exceptions return the row without the remaining name, size or listener
			// updates.
			return rowView;

		} catch (StringIndexOutOfBoundsException stringexc) {
			return rowView;

		} catch (java.lang.RuntimeException e) {

			// fallback: fill in name and size without a click listener
			String nameVal = SubStringBetween.subStringBetween(
					(String) audioPaths.get(position), "/", ".");

			if (nameVal.length() > 22) {
				nameVal = nameVal.substring(0, 19) + "..";

			}

			holder.nameText.setText(nameVal);

			File f = new File((String) audioPaths.get(position));
			long sizeAsLong = f.length();
			int sizeKb = (int) (sizeAsLong / 1024);

			if (sizeKb <= 1024) {
				holder.sizeText.setText(vContext.getString(R.string.unknown_size));
			} else {
				holder.sizeText.setText(sizeKb / 1024 + " MB");
			}
			return rowView;
		}

	}

	static class ViewHolder
	{
		ImageView thumbnail;
		TextView sizeText;
		TextView nameText;
	}

	static class FileShareListener
		implements View.OnClickListener
	{
		private AudioGallaryAdapter adapter;
		private int position;

		FileShareListener(AudioGallaryAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View view)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, this.adapter.vContext.getApplicationContext().getResources().getString(R.string.share_subject));
			Uri uri = Uri.fromFile(new File(Uri.parse((String)this.adapter.audioPaths.get(this.position)).getPath()));
			intent.setType("audio/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			this.adapter.vContext.startActivity(Intent.createChooser(intent, "Share Audio using"));
		}
	}

	static class ProviderShareListener
		implements View.OnClickListener
	{
		private AudioGallaryAdapter adapter;
		private int position;

		ProviderShareListener(AudioGallaryAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View view)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			// Shares the stored file through the app's FileProvider and sets no subject.
			Uri uri = FileProvider.getUriForFile(this.adapter.vContext, this.adapter.vContext.getPackageName() + ".provider",
							new File((String)this.adapter.audioPaths.get(this.position)));
			intent.setType("audio/mp3");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			this.adapter.vContext.startActivity(Intent.createChooser(intent, "Share Video using"));
		}
	}
}
