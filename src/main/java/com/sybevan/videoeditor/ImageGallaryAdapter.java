/*
 * Fills a grid-style view with square cells, each showing one image path from the shared
 * Utils.IMAGEGALLARY list, loaded through Glide with a loader placeholder. The cell side is the
 * screen width divided by a column count. That count is one column per 100dp of screen width,
 * capped at 4. Cells are recycled through a ViewHolder kept in the view's tag, so only newly
 * inflated views get their size and padding set.
 */
package com.sybevan.videoeditor;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGallaryAdapter extends BaseAdapter {
    private Activity vContext;
    /**
     * Refers to the same list object as Utils.IMAGEGALLARY, so clearing or refilling that list
     * elsewhere changes what getCount and getView see.
     */
    private ArrayList imagegallary = Utils.IMAGEGALLARY;

    public ImageGallaryAdapter(Activity vContext) {
        this.vContext = vContext;
    }

    @Override
    public int getCount() {
        return imagegallary.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the path; getView reads the path straight from the list.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DisplayMetrics dm = vContext.getResources().getDisplayMetrics();
        int disW = dm.widthPixels;
        int disH = dm.heightPixels;
        // One column per 100dp of screen width, at most 4
        int noOfCol = (int) (vContext.getWindowManager().getDefaultDisplay().getWidth()
                / (vContext.getResources().getDisplayMetrics().density * 100.0f));
        // For example, 1080 px at density 3.0 gives 1080 / 300 = 3.6, truncated to 3 columns; 1440
        // px at density 2.0 gives 7, capped to 4.
        if (noOfCol > 4) {
            noOfCol = 4;
        }


        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(vContext).inflate(
                    R.layout.selectionitemlist, parent, false);
            holder = new ViewHolder();
            // Square cell whose side is the width divided by the column count, e.g. 1080 / 3 = 360
            // px; recycled views keep the size set here.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(
                    disW / noOfCol, disW / (noOfCol)));
            convertView.setPadding(1, 1, 1, 1);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.SelectionImageList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each entry is cast to String, so the list must hold file path strings.
        Glide.with(vContext).load((String) imagegallary.get(position))
                .placeholder(R.drawable.loader)
                .crossFade()
                .into(holder.image);

        return convertView;
    }


    class ViewHolder {
        ImageView image;
    }


}
