/*
 * Toggles playback for one of two screens, chosen by the constructor that built it: with an
 * Mp3AddActivity it drives that activity's media player, otherwise it drives EditorActivity's
 * video. Both paths count taps in the owning activity and use the count's parity to choose between
 * play and pause.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    private EditorActivity activity;
    private Mp3AddActivity audioActivity;

    PlayPauseClickListener(EditorActivity activity){
        this.activity=activity;
    }

    PlayPauseClickListener(Mp3AddActivity activity) {
        this.audioActivity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (audioActivity != null) {
            onAudioClick();
            return;
        }
        activity.clickCount++;
        // On the first tap only, the thumbnail is hidden and the URI is loaded into the VideoView.
        if(activity.value)
        {
            activity.thumbnail.setVisibility(View.INVISIBLE);
            activity.vvVideo.setVideoURI(activity.videoUri);
            activity.value=false;
        }
        // Odd counts play and even counts pause, so tap 1 plays and tap 2 pauses; the count is
        // shared with PlayPauseTouchListener.
        if (activity.clickCount % 2 == 0 ) {
            //Pause the video
            activity.vvVideo.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playButton.setBackgroundResource(R.drawable.ic_play);
        }
        else {
            //Run startVideo
            activity.playVideo();
            activity.playButton.setVisibility(View.GONE);

        }
    }

    private void onAudioClick() {
        Mp3AddActivity activity = audioActivity;
        activity.playPauseCount++;
        // Here the parity is reversed: odd counts pause and even counts resume, so the first tap
        // pauses, and on pause the progress bar is synced to the player's position.
        if (activity.playPauseCount % 2 != 0) {
            activity.mediaPlayer.pause();
            activity.seekAudioBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow_white_24px);
        } else {
            activity.mediaPlayer.start();
            activity.startPlayProgressUpdater();
            activity.playPauseButton.setBackgroundResource(R.drawable.ic_pause_white_24px);
        }
    }
}
