package com.sybevan.videoeditor;

import android.os.AsyncTask;

import java.io.File;

/**
 * Empties the temp folder and creates it again afterwards, so the convert steps always have a
 * folder to write into.
 */
class MergeVideoActivity$delete
        extends AsyncTask
{

    MergeVideoActivity$delete(MergeVideoActivity activity)
    {
    }

    @Override
    protected Object doInBackground(Object[] objects)
    {
        Utils.DeleteRecursive(new File(Utils.rootpath + "/VEditor/temp/"));
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute((String)result);
        if (!new File(Utils.rootpath + "/VEditor/temp/").exists()) {
            // mkdir makes only the last level, so VEditor must already exist.
            new File(Utils.rootpath + "/VEditor/temp/").mkdir();
        }
    }
}
