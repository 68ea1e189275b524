/*
 * Applies the font picked in the spinner to the preview text view. Positions follow the same order
 * as FontSpinnerAdapter and the name array built in TouchDragActivity.setTextLayout: 0 is the
 * default typeface and 1 to 7 are font1 to font7. The preview's typeface is carried into the
 * overlay because Done draws that view into a bitmap.
 */
package com.sybevan.videoeditor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontSelectedListener implements AdapterView.OnItemSelectedListener {
    private TouchDragActivity activity;
    private Typeface font7;
    private Typeface font6;
    private Typeface font5;
    private Typeface font4;
    private Typeface font3;
    private Typeface font2;
    private Typeface font1;
    FontSelectedListener(TouchDragActivity activity, Typeface font1, Typeface font2, Typeface font3, Typeface font4, Typeface font5, Typeface font6, Typeface font7) {
        this.activity = activity;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
        this.font4 = font4;
        this.font5 = font5;
        this.font6 = font6;
        this.font7 = font7;
    }
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // setTypeface(null) returns the view to the platform default typeface; a position above 7
        // leaves the current typeface unchanged.
        if(position == 0)
        {
            activity.overlayTextView.setTypeface(null);
        }
        else if(position == 1)
        {
            activity.overlayTextView.setTypeface(font1);
        }
        else if(position == 2)
        {
            activity.overlayTextView.setTypeface(font2);
        }
        else if(position == 3)
        {
            activity.overlayTextView.setTypeface(font3);
        }
        else if(position == 4)
        {
            activity.overlayTextView.setTypeface(font4);
        }
        else if(position == 5)
        {
            activity.overlayTextView.setTypeface(font5);
        }
        else if(position == 6)
        {
            activity.overlayTextView.setTypeface(font6);
        }
        else if(position == 7)
        {
            activity.overlayTextView.setTypeface(font7);
        }
    }


    /**
     * Nothing to apply, so the preview keeps its last typeface.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
