/*
 * One-second tick of the audio progress loop. It first reschedules itself through
 * startPlayProgressUpdater, then writes the time label as elapsed or remaining time, depending on
 * the activity's toggle.
 */
package com.sybevan.videoeditor;

class PlayProgressRunnable implements Runnable {
    private Mp3AddActivity activity;

    PlayProgressRunnable(Mp3AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startPlayProgressUpdater();

        activity.startTime = activity.mediaPlayer.getCurrentPosition();
        activity.remainTime = Utils.milliSecondsToTimerReverse(activity.mediaPlayer.getCurrentPosition() - activity.mediaPlayer.getDuration());
        // Position minus duration is negative, so every minus sign is stripped and a single one is
        // added back for display.
        String remainingTime = activity.remainTime.replaceAll("-", "");
        if (activity.showRemainingTime) {
            activity.txtTimeSet.setText("-" + remainingTime);
        } else {
            activity.txtTimeSet.setText(Utils.milliSecondsToTimer(activity.startTime));
        }
        if (!activity.mediaPlayer.isPlaying()) {
            activity.playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow_white_24px);
        }
    }
}
