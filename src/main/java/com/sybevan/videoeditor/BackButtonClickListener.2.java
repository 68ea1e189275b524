package com.sybevan.videoeditor;

import android.view.View;

/**
 * Sends the arrow tap through onBackPressed so it acts just like the hardware back key.
 */
class BackButtonClickListener implements View.OnClickListener
    {
        private SplitVideoActivity activity;

        BackButtonClickListener(SplitVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            activity.onBackPressed();
        }
}
