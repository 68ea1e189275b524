/*
 * Turns the split-count spinner's selection into the owning SplitVideoActivity's segmentCount.
 * That activity divides the video duration by this count when its dialog button is pressed, and
 * clearing the selection falls back to 2.
 */
package com.sybevan.videoeditor;

import android.view.View;
import android.widget.AdapterView;

class SplitCountSelectedListener implements AdapterView.OnItemSelectedListener
    {

        private SplitVideoActivity activity;

        SplitCountSelectedListener(SplitVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {

            // Position p gives count p + 2, matching the spinner items "2" to "10"; for example,
            // position 3 gives 5. A position above 8 leaves the previous count in place.
            if (position == 0)
            {
                activity .segmentCount = 2;
            } else if (position == 1)
            {
                activity .segmentCount = 3;
            } else if (position == 2)
            {
               activity .segmentCount = 4;
            } else if (position == 3)
            {
                activity .segmentCount = 5;
            } else if (position == 4)
            {
                activity .segmentCount = 6;
            } else if (position == 5)
            {
                activity .segmentCount = 7;
            } else if (position == 6)
            {
                activity .segmentCount = 8;
            } else if (position == 7)
            {
                activity .segmentCount = 9;
            } else if (position == 8)
            {
                activity .segmentCount = 10;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
            // Falls back to the smallest count the spinner offers.
            activity .segmentCount = 2;
        }
    }
