package com.sybevan.videoeditor;

import android.view.View;

class MergeVideoActivity$BackPressListener implements View.OnClickListener
{

    private MergeVideoActivity activity;

    MergeVideoActivity$BackPressListener(MergeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Sends the arrow click to the activity's own back handling.
        this.activity.onBackPressed();
    }
}
