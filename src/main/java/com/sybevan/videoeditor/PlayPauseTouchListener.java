/*
 * Gives the VideoView the same play/pause toggle as the play button, sharing EditorActivity's
 * clickCount and value flag, so taps on either one keep a single state.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PlayPauseTouchListener implements View.OnTouchListener{
    private EditorActivity activity;

    PlayPauseTouchListener(EditorActivity activity){
        this.activity=activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.clickCount++;
        if(activity.value)
        {
            activity.thumbnail.setVisibility(View.INVISIBLE);
            activity.vvVideo.setVideoURI(activity.videoUri);
            activity.value=false;
        }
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
        // Returning false leaves the event unconsumed, so any other handling on the view still
        // runs.
        return false;
    }
}
