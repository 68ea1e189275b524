package com.sybevan.videoeditor.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The more-apps grid of the exit screen; the same cells as the start screen's.
 */
public class AppList_AdapterBack extends AppList_Adapter {

    public AppList_AdapterBack(Context context, ArrayList urls, ArrayList icons, ArrayList names) {
        super(context, urls, icons, names);
    }
}
