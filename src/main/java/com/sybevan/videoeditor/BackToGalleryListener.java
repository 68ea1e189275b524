/*
 * Click handler for the empty-gallery card that opens GallaryActivity and then finishes the
 * fragment's host activity, dropping it from the back stack.
 */
package com.sybevan.videoeditor;

import android.content.Intent;
import android.view.View;

class BackToGalleryListener implements View.OnClickListener {
    private TabVideo tabVideo;

    BackToGalleryListener(TabVideo video) {
        this.tabVideo = video;
    }

    @Override
    public void onClick(View view) {
        tabVideo.startActivity(new Intent(tabVideo.getActivity(), GallaryActivity.class));
        tabVideo.getActivity().finish();
    }
}
