/*
 * Self-repeating task syncing TabVideo's seek bar, time labels and play icon with the VideoView,
 * reposting itself every 100 ms.
 */
package com.sybevan.videoeditor;

class ProgressUpdater implements Runnable {
    private TabVideo tabVideo;

    ProgressUpdater(TabVideo video) {
        this.tabVideo = video;
    }

    @Override
    public void run() {
        tabVideo.sbVideo.setProgress(tabVideo.videoView.getCurrentPosition());
        // Max is the duration in milliseconds, so a progress value is a position SeekBarListener
        // passes straight to seekTo.
        tabVideo.sbVideo.setMax(tabVideo.videoView.getDuration());
        tabVideo.mHandler.postDelayed(this, 100);
        tabVideo.txtDuration.setText("" + Utils.milliSecondsToTimer(tabVideo.videoView.getDuration()));
        tabVideo.txtTime.setText("" + Utils.milliSecondsToTimer(tabVideo.videoView.getCurrentPosition()));
        if (tabVideo.videoView.isPlaying()) {
            tabVideo.playButton.setBackgroundResource(R.drawable.icon_pause);
        }
        if (!tabVideo.videoView.isPlaying()) {
            tabVideo.playButton.setBackgroundResource(R.drawable.icon_play);
        }
    }
}
