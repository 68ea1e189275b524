/*
 * Array adapter for the font spinner that draws each font name in the font it stands for, both in
 * the closed spinner and in its drop-down list. The names come from the string array passed to the
 * constructor, and positions must match that array's order: 0 is the default typeface and 1 to 7
 * are font1 to font7, the same mapping FontSelectedListener uses when a name is chosen.
 */
package com.sybevan.videoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class FontSpinnerAdapter extends ArrayAdapter {
    private TouchDragActivity activity;
    private Typeface font7;
    private Typeface font6;
    private Typeface font5;
    private Typeface font4;
    private Typeface font3;
    private Typeface font2;
    private Typeface font1;
    FontSpinnerAdapter(TouchDragActivity activity, Context context, int resource, String[] fontarr, Typeface font1, Typeface font2, Typeface font3, Typeface font4, Typeface font5, Typeface font6, Typeface font7) {
        super(context, resource, fontarr);
        this.activity = activity;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
        this.font4 = font4;
        this.font5 = font5;
        this.font6 = font6;
        this.font7 = font7;
    }
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or reuses a row and sets its text; the cast assumes the row
        // layout's root is a TextView. The typeface is set on every call because a recycled row
        // keeps the typeface of the position it showed before, e.g. a row first used for position
        // 3 would otherwise keep font3 when reused for position 0.
        View v = super.getDropDownView(position, convertView, parent);
        if(position == 0){
            ((TextView) v).setTypeface(null);
        }
        if(position == 1){
            ((TextView) v).setTypeface(font1);
        }
        if(position == 2){
            ((TextView) v).setTypeface(font2);
        }
        if(position == 3){
            ((TextView) v).setTypeface(font3);
        }
        if(position == 4){
            ((TextView) v).setTypeface(font4);
        }
        if(position == 5){
            ((TextView) v).setTypeface(font5);
        }
        if(position == 6){
            ((TextView) v).setTypeface(font6);
        }
        if(position == 7){
            ((TextView) v).setTypeface(font7);
        }
        return v;
    }
    /**
     * Same mapping for the view shown in the closed spinner, so the selected name also appears in
     * its own font.
     */
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if(position == 0){
            ((TextView) v).setTypeface(null);
        }
        if(position == 1){
            ((TextView) v).setTypeface(font1);
        }
        if(position == 2){
            ((TextView) v).setTypeface(font2);
        }
        if(position == 3){
            ((TextView) v).setTypeface(font3);
        }
        if(position == 4){
            ((TextView) v).setTypeface(font4);
        }
        if(position == 5){
            ((TextView) v).setTypeface(font5);
        }
        if(position == 6){
            ((TextView) v).setTypeface(font6);
        }
        if(position == 7){
            ((TextView) v).setTypeface(font7);
        }
        return v;
    }
}
