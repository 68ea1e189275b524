/*
 * Fills EditorActivity's tool grid from a fixed table of icons and a label array read once from
 * resources, and each cell takes the icon and label at its position. getCount follows the icon
 * table, so the label array must have at least as many entries; otherwise getItem and getView
 * throw ArrayIndexOutOfBoundsException.
 */
package com.sybevan.videoeditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevan.videoeditor.R;

/**
 * EditorActivity's tool grid: a cell per tool with an icon and a label. The order must match the
 * positions that EditorActivity.onItemClick handles (0 video to audio ... 16 snapshot).
 */
public class backgroundAdapter extends BaseAdapter {
    /**
     * Seventeen entries, positions 0 to 16. Adding or moving one shifts every later position that
     * onItemClick handles.
     */
    private static final int[] TOOL_ICONS = {
            R.drawable.tool_audio, R.drawable.tool_trim, R.drawable.tool_merge, R.drawable.tool_fast,
            R.drawable.tool_gif, R.drawable.tool_mute, R.drawable.tool_reverse, R.drawable.tool_snap_series,
            R.drawable.tool_slow, R.drawable.tool_rotate, R.drawable.tool_resize, R.drawable.tool_text,
            R.drawable.tool_emoji, R.drawable.tool_music, R.drawable.tool_split, R.drawable.tool_format,
            R.drawable.tool_snapshot};

    private Context context;
    private String[] labels;

    public backgroundAdapter(Context context) {
        this.context = context;
        labels = context.getResources().getStringArray(R.array.editor_tool_labels);
    }

    @Override
    public int getCount() {
        return TOOL_ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so both its icon and its label are set again on
        // every call and it never keeps the previous tool.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.tool_icon)).setImageResource(TOOL_ICONS[position]);
        ((TextView) convertView.findViewById(R.id.tool_label)).setText(labels[position]);
        return convertView;
    }
}
