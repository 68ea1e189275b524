package com.sybevan.videoeditor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Gallery tab listing the saved audio files of Utils.AUDIOGALLARY.
 */
public class TabAudio extends Fragment {
    private AudioGallaryAdapter galleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_audio, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.tab_audio_list);
        listView.setEmptyView(rootView.findViewById(R.id.tab_audio_empty));
        galleryAdapter = new AudioGallaryAdapter(getActivity());
        listView.setAdapter(galleryAdapter);
        return rootView;
    }

    /**
     * The list may be filled after the view exists (once storage permission is granted), so the
     * view is refreshed whenever the tab comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        galleryAdapter.notifyDataSetChanged();
    }
}
