package com.sybevan.videoeditor.trimvideo;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sybevan.videoeditor.Utils;
import com.sybevan.videoeditor.ffmpeg.RangeSeekBarAudio;

/**
 * Trim view of the tool screens: the video, a range bar over 0..duration in seconds below it, and
 * a line with the chosen start, end and length. The chosen range is published to Utils.MinTime,
 * Utils.MaxTime and Utils.TotalTime (end - start), which the ffmpeg commands read.
 */
public class K4LVideoTrimmer extends LinearLayout
        implements RangeSeekBarAudio.OnRangeSeekBarChangeListener2<Float> {

    /**
     * The video of the trimmer that last got a video, read by screens that only ask isPlaying.
     */
    public static VideoView mVideoView;

    private final VideoView videoView;
    private final FrameLayout barHolder;
    private final TextView infoText;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // A tap on the video toggles playback, like the play button.
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideoPlayPause();
            }
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        barHolder = new FrameLayout(context);
        addView(barHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        infoText = new TextView(context);
        infoText.setGravity(Gravity.CENTER);
        infoText.setTextColor(Color.WHITE);
        infoText.setBackgroundColor(0x99000000);
        infoText.setVisibility(GONE);
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mVideoView = videoView;
    }

    /**
     * Replaces the range bar with one over 0..seconds and publishes the whole clip as the range.
     */
    public void setMaxDuration(float seconds) {
        barHolder.removeAllViews();
        RangeSeekBarAudio bar = new RangeSeekBarAudio(0f, seconds, getContext());
        bar.setOnRangeSeekBarChangeListener(this);
        barHolder.addView(bar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onRangeSeekBarValuesChanged(bar, 0f, seconds);
    }

    public void setVideoURI(Uri uri) {
        mVideoView = videoView;
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void onClickVideoPlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /**
     * Publishes the range in seconds. A moved start also moves the video there, so the user sees
     * the first frame that is kept.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBarAudio bar, Float minValue, Float maxValue) {
        if (minValue != Utils.MinTime) {
            videoView.seekTo((int) (minValue * 1000));
        }
        Utils.MinTime = minValue;
        Utils.MaxTime = maxValue;
        Utils.TotalTime = maxValue - minValue;
        infoText.setText(Utils.milliSecondsToTimer((long) (minValue * 1000)) + " - "
                + Utils.milliSecondsToTimer((long) (maxValue * 1000)) + "  ("
                + Utils.milliSecondsToTimer((long) (Utils.TotalTime * 1000)) + ")");
    }
}
