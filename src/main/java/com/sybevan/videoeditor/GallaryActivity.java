package com.sybevan.videoeditor;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks a video of the device from the MediaStore, newest first. The pick goes back to
 * MergeVideoActivity while MergeVideoActivity.fromGallery is set, otherwise to EditorActivity.
 */
public class GallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private final ArrayList<String> videoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        loadVideos();
        GridView grid = (GridView) findViewById(R.id.gallary_grid);
        grid.setEmptyView(findViewById(R.id.gallary_empty));
        grid.setAdapter(new VideoAdapter());
        grid.setOnItemClickListener(this);
    }

    /** Fills videoPaths with the DATA path of every MediaStore video, newest first. */
    private void loadVideos() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            while (column >= 0 && cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null && path.length() > 0) {
                    videoPaths.add(path);
                }
            }
        } catch (SecurityException e) {
            // no permission to read the videos: the list stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = videoPaths.get(position);
        if (MergeVideoActivity.fromGallery) {
            MergeVideoActivity.fromGallery = false;
            setResult(RESULT_OK, new Intent().putExtra("videofilemerge", path));
        } else {
            startActivity(new Intent(this, EditorActivity.class).putExtra("videofilename", path));
        }
        finish();
    }

    /**
     * Back returns an empty path to the merge screen while picking for it (the merge ignores it),
     * otherwise goes to MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (MergeVideoActivity.fromGallery) {
            MergeVideoActivity.fromGallery = false;
            setResult(RESULT_CANCELED, new Intent().putExtra("videofilemerge", ""));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /** The file name without folder and extension. */
    private static String videoName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A grid cell per video: its thumbnail (Glide) and its name. */
    private class VideoAdapter extends ArrayAdapter<String> {
        VideoAdapter() {
            super(GallaryActivity.this, R.layout.item_gallary_video, videoPaths);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_gallary_video, parent, false);
            String path = getItem(position);
            ((TextView) cell.findViewById(R.id.gallary_item_name)).setText(videoName(path));
            Glide.with(GallaryActivity.this)
                    .load(path)
                    .centerCrop()
                    .crossFade()
                    .into((ImageView) cell.findViewById(R.id.gallary_item_thumb));
            return cell;
        }
    }
}
