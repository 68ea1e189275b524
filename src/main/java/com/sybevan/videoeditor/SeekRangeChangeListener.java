/*
 * Copies the chosen audio range, in seconds, into Utils as a start and a length, and shows both
 * ends as timers. For example, 5.0 to 20.5 stores start 5.0 and total 15.5.
 */
package com.sybevan.videoeditor;

import com.sybevan.videoeditor.ffmpeg.RangeSeekBarAudio;

class SeekRangeChangeListener implements RangeSeekBarAudio.OnRangeSeekBarChangeListener2<Float> {
    private Mp3AddActivity activity;

    SeekRangeChangeListener(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBarAudio bar, Float minValue, Float maxValue) {
        Utils.AudioStartTime = minValue;
        Utils.AudioTotalTime = maxValue - minValue;
        activity.txtRangeStart.setText(Utils.milliSecondsToTimer((long) (minValue * 1000)));
        activity.txtRangeEnd.setText(Utils.milliSecondsToTimer((long) (maxValue * 1000)));
    }
}
