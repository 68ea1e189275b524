/*
 * Discards the picked audio. It pauses playback, clears musicuri so the done click will not save,
 * removes the range bar, and swaps the audio panels back to the pick button.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.view.View;

class RemoveAudioClickListener implements View.OnClickListener {
    private Mp3AddActivity activity;

    RemoveAudioClickListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
        activity.musicuri = null;
        activity.playPauseCount = 0;
        // Emptied so that the next pick adds a single fresh range bar.
        activity.rangeSeekContainer.removeAllViews();
        activity.audioPanel.setVisibility(View.GONE);
        activity.audioInfoLayout.setVisibility(View.GONE);
        activity.pickAudioButton.setVisibility(View.VISIBLE);
    }
}
