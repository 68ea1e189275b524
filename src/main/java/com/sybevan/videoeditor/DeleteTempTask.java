/*
 * Background task that recursively deletes the VEditor/temp folder under Utils.rootpath, which the
 * GIF and reverse jobs fill with working files.
 */
package com.sybevan.videoeditor;

import android.os.AsyncTask;

import java.io.File;

class DeleteTempTask extends AsyncTask<String, String, String> {

    DeleteTempTask(Mp3Activity activity) {
    }

    @Override
    protected String doInBackground(String... strings) {
        Utils.DeleteRecursive(
                new File(Utils.rootpath + "/VEditor/temp/"));

        return null;
    }
}
