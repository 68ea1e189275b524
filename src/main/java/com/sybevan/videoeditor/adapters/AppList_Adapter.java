package com.sybevan.videoeditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybevan.videoeditor.R;

import java.util.ArrayList;

/**
 * More-apps grid: a cell per app with its icon, loaded from its URL, and its name. The three lists
 * are parallel: index i in each is the same app. getItem gives the app's link.
 */
public class AppList_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList urls;
    private ArrayList icons;
    private ArrayList names;

    public AppList_Adapter(Context context, ArrayList urls, ArrayList icons, ArrayList names) {
        this.context = context;
        this.urls = urls;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.app_list_icon);
        TextView name = (TextView) convertView.findViewById(R.id.app_list_name);
        Glide.with(context).load((String) icons.get(position)).into(icon);
        name.setText((String) names.get(position));
        return convertView;
    }
}
