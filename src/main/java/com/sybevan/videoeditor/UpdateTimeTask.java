/*
 * Each run copies the VideoView's position and duration, both in milliseconds, into the seek bar
 * and the two time labels, then reposts itself on EditorActivity's handler 100 ms later until it
 * is removed.
 */
package com.sybevan.videoeditor;

class UpdateTimeTask implements Runnable{

    private EditorActivity activity;

    UpdateTimeTask(EditorActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {

        long currentDuration =activity.vvVideo.getCurrentPosition();
        activity.sbVideo.setProgress((int)currentDuration);
        activity.sbVideo.setMax(activity.vvVideo.getDuration());
        // Running this thread after 100 milliseconds
        activity.mHandler.postDelayed(this, 100);

        activity.txtDuration.setText(""+ Utils.milliSecondsToTimer(activity.vvVideo.getDuration()));
        activity.txtTime.setText(""+Utils.milliSecondsToTimer(activity.vvVideo.getCurrentPosition()));
    }
}
