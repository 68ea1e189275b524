/*
 * Play/pause toggle for TabVideo's in-app player, choosing the action from the parity of the
 * fragment's shared clickCount.
 */
package com.sybevan.videoeditor;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
    private TabVideo tabVideo;

    PlayPauseListener(TabVideo video) {
        this.tabVideo = video;
    }

    @Override
    public void onClick(View view) {
        tabVideo.clickCount++;
        // From 0 the first tap makes 1, odd, so it pauses.
        if (tabVideo.clickCount % 2 == 0) {
            tabVideo.playVideo();
            tabVideo.playButton.setBackgroundResource(R.drawable.icon_pause);
        } else {
            tabVideo.videoView.pause();
            tabVideo.playButton.setBackgroundResource(R.drawable.icon_play);
        }
    }
}
