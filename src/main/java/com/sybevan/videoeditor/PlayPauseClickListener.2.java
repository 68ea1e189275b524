package com.sybevan.videoeditor;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    private Mp3AddActivity activity;

    PlayPauseClickListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An odd count pauses and an even count resumes. This relies on the count being 0 while
        // audio plays after loading, so the first click pauses.
        activity.playPauseCount++;
        if (activity.playPauseCount % 2 != 0) {
            activity.mediaPlayer.pause();
            activity.seekAudioBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow_white_24px);
        } else {
            activity.mediaPlayer.start();
            // Resuming has to restart the progress loop, because that loop ends when playback
            // stops.
            activity.startPlayProgressUpdater();
            activity.playPauseButton.setBackgroundResource(R.drawable.ic_pause_white_24px);
        }
    }
}
