/*
 * Shows the video paths in Utils.VIDEOGALLARY as grid rows. For each row, getView shows a name
 * taken from the path, a duration read by one shared MediaMetadataRetriever, a size from the file
 * length, and a share button. Glide then loads the thumbnail from the same path. Items are
 * addressed by position only: getItem and getItemId both return the index.
 */
package com.sybevan.videoeditor;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.sybevan.videoeditor.ffmpeg.SubStringBetween;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoGallaryAdapter extends BaseAdapter {
    Context vContext;
    /**
     * One retriever serves every row, and each getView points it at a new source before reading
     * the duration.
     */
    private MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
    /**
     * Refers to the list object Utils.VIDEOGALLARY held at construction, so the count follows
     * changes to that list, though notifyDataSetChanged is still needed to redraw.
     */
    ArrayList videoPaths = Utils.VIDEOGALLARY;
    public VideoGallaryAdapter(Context c) {
        vContext = c;
    }

    @Override
    public int getCount() {
        return videoPaths.size();
    }
    @Override
    public Object getItem(int i) {
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in a ViewHolder tag. The else branch reuses that tag and repeats the same filling
        // steps.
        if (view == null) {
            view = LayoutInflater.from(vContext).inflate(R.layout.item_grid_video_list, viewGroup, false);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            holder.shareButton = (ImageView)view.findViewById(R.id.shareButton);
            holder.nameText = (TextView)view.findViewById(R.id.videoName);
            holder.durationText = (TextView)view.findViewById(R.id.videoDuration);
            holder.sizeText = (TextView)view.findViewById(R.id.videoSize);
            view.setTag(holder);
            try {
                // Passes an empty header map, while the recycled branch uses the path-only
                // overload.
                metaRetriever.setDataSource(String.valueOf(videoPaths.get(position)), new HashMap<String, String>());
                String videoDuration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String mName = SubStringBetween.subStringBetween((String) videoPaths.get(position),"/",".");
                // A name longer than 22 characters keeps its first 19 plus "..", so a 30-character
                // name shows as 21 characters.
                if(mName.length() > 22){
                    mName = mName.substring(0,19) + "..";
                }
                holder.nameText.setText(mName);
                // With no duration metadata, parseLong receives null and throws
                // NumberFormatException. The RuntimeException catch absorbs it, and size and share
                // are left unset for this row.
                holder.durationText.setText(Utils.milliSecondsToTimer(Long.parseLong(videoDuration)));
                File file = new File((String) videoPaths.get(position));
                // Size in whole kilobytes, truncated. Example: 5,000,000 bytes gives 4882 KB,
                // shown as 4 MB by integer division. A file under 1024 bytes, or a missing one
                // with length 0, gives 0 and shows Unknown.
                int file_size = (int) (file.length() / 1024);
                if(file_size > 1024){
                    holder.sizeText.setText(file_size/1024 + " MB");
                }else if(file_size >0 && file_size <= 1024){
                    holder.sizeText.setText(file_size + " KB");
                }else{
                    holder.sizeText.setText("Unknown");
                }
                // The listener reads the path at position when tapped, not when bound.
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared under that authority, otherwise getUriForFile
                        // throws on tap.
                        Uri uri = FileProvider.getUriForFile(vContext, vContext.getPackageName() + ".provider",
                                new File((String) videoPaths.get(position)));
                        share.setType("video/mp4");
                        share.putExtra(Intent.EXTRA_STREAM,uri);
                        vContext.startActivity(Intent.createChooser(share,"Share Video using"));
                    }
                });
            }catch (IllegalArgumentException | StringIndexOutOfBoundsException e1) {
                // unreadable video: the row keeps its texts as they are
            }catch (RuntimeException e2){
            }

        }else{
            holder = (ViewHolder)view.getTag();
            try {
                // Here a row left over from another position is refilled, and on failure it also
                // keeps that earlier video's share listener.
                metaRetriever.setDataSource(String.valueOf(videoPaths.get(position)));
                String videoDuration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String mName = SubStringBetween.subStringBetween((String) videoPaths.get(position),"/",".");
                if(mName.length() > 22){
                    mName = mName.substring(0,19) + "..";
                }
                holder.nameText.setText(mName);
                holder.durationText.setText(Utils.milliSecondsToTimer(Long.parseLong(videoDuration)));
                File file = new File((String) videoPaths.get(position));
                int file_size = (int) (file.length() / 1024);
                if(file_size > 1024){
                    holder.sizeText.setText(file_size/1024 + " MB");
                }else if(file_size >0 && file_size <= 1024){
                    holder.sizeText.setText(file_size + " KB");
                }else{
                    holder.sizeText.setText("Unknown");
                }
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        Uri uri = FileProvider.getUriForFile(vContext, vContext.getPackageName() + ".provider",
                                new File((String) videoPaths.get(position)));
                        share.setType("video/mp4");
                        share.putExtra(Intent.EXTRA_STREAM,uri);
                        vContext.startActivity(Intent.createChooser(share,"Share Video using"));
                    }
                });
            }catch (IllegalArgumentException | StringIndexOutOfBoundsException e1){
                // unreadable video: the row keeps its texts as they are
            }catch (RuntimeException e2){

            }
        }

        // Sits outside both try blocks, so the thumbnail loads even when reading the metadata
        // failed.
        Glide.with(vContext)
                .load((String)videoPaths.get(position))
                .centerCrop()
                .crossFade()
                .into(holder.thumbnail);

        return view;
    }

    static class ViewHolder {
        ImageView thumbnail,shareButton;
        TextView nameText,durationText,sizeText;
    }
}
