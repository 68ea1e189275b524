/*
 * Runs EditorActivity.libraryAdd on a background thread, keeping the ffmpeg copy and the chmod
 * wait off the UI thread; the result is always null.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

class LibraryInstallTask extends AsyncTask {
    private EditorActivity activity;
    LibraryInstallTask(EditorActivity activity){
        this.activity=activity;
    }
    @Override
    protected String doInBackground(Object... params) {
        return libraryAddInBackground();
    }
    private String libraryAddInBackground(){
        activity.libraryAdd();
        return null;
    }
}
