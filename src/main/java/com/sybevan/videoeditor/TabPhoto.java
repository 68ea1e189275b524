package com.sybevan.videoeditor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Gallery tab showing the saved images of Utils.IMAGEGALLARY as a grid.
 */
public class TabPhoto extends Fragment {
    private ImageGallaryAdapter galleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_photo, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.tab_photo_grid);
        gridView.setEmptyView(rootView.findViewById(R.id.tab_photo_empty));
        // Same column count as ImageGallaryAdapter sizes its cells for: one per 100dp, at most 4.
        float density = getResources().getDisplayMetrics().density;
        int columns = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / (density * 100.0f));
        gridView.setNumColumns(Math.max(1, Math.min(4, columns)));
        galleryAdapter = new ImageGallaryAdapter(getActivity());
        gridView.setAdapter(galleryAdapter);
        return rootView;
    }

    /** Refreshes the grid, which may have been filled after the view was made. */
    @Override
    public void onResume() {
        super.onResume();
        galleryAdapter.notifyDataSetChanged();
    }
}
