package com.sybevan.videoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Sticker grid of the emoji screen: one square ImageView per entry of mThumbIds.
 */
public class SmileyAdapter extends BaseAdapter {
    /** The sticker drawables, in grid order. */
    public static int[] mThumbIds = {
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6
    };

    private final Context mContext;

    public SmileyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            int size = (int) (80 * density);
            int padding = (int) (8 * density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(padding, padding, padding, padding);
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
