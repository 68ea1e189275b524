/*
 * Supplies the fragments of a tabbed pager: position 0 gives video, 1 gives audio and 2 gives
 * photo, each created new on request. Titles and the tab count are fixed by the constructor.
 */
package com.sybevan.videoeditor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private String Titles[];
    private int NumbOfTabs;

    public ViewPagerAdapter(FragmentManager fragmentManager, String mTitles[], int mNumbOfTabs) {
        super(fragmentManager);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabVideo();
            case 1:
                return new TabAudio();
            case 2:
                return new TabPhoto();
        }
        // Only positions 0 to 2 have a fragment, and any other position returns null.
        return null;
    }

    @Override
    public String getPageTitle(int position) {
            // Indexes the titles array directly, so it needs at least NumbOfTabs entries.
            return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
