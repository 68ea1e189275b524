package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Play button with the same toggle as the video touch, using the same counter and first-load flag.
 */
class PlayPauseClickListener implements View.OnClickListener {

    private EditorActivity activity;
    PlayPauseClickListener(EditorActivity activity){
        this.activity=activity;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.clickCount++;
        if(activity.value)
        {
            activity.thumbnail.setVisibility(View.INVISIBLE);
            activity.vvVideo.setVideoURI(activity.videoUri);
            activity.value=false;
        }
        // An odd count plays and an even count pauses, for example the first click plays and the
        // second pauses.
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
}
