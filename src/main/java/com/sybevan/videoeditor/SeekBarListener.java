/*
 * Suspends TabVideo's progress updates while the seek bar is dragged, then seeks the VideoView to
 * the released position and resumes them.
 */
package com.sybevan.videoeditor;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private TabVideo tabVideo;

    SeekBarListener(TabVideo video) {
        this.tabVideo = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tabVideo.mHandler.removeCallbacks(tabVideo.updateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clearing any queued update first keeps a single chain running after the restart.
        tabVideo.mHandler.removeCallbacks(tabVideo.updateTimeTask);
        tabVideo.videoView.seekTo(tabVideo.sbVideo.getProgress());
        tabVideo.updateProgressBar();
    }
}
