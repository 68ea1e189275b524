/*
 * Shared static state and helpers for external storage: settings read elsewhere, a process-wide
 * image path list, and two file utilities. listAllImages fills IMAGEALLARY, so anything reading
 * that list sees the paths of every earlier scan.
 */
package com.sybevan.videoeditor.Utility;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Glob {

    public static String app_name = "Video Editor";
    public static String Edit_Folder_name = "Video Editor";

    public static int appID = 450;
    public static String privacy_link = "http://privacy-policy.example/";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String app_link = "https://play.google.com/store/apps/developer?id=com.sybevan.videoeditor&hl=en";
    public static String DEVICE_ID = "";
    /**
     * Raw list of path strings that listAllImages appends to and never clears, so scanning the
     * same folder twice adds each path twice.
     */
    public static ArrayList IMAGEALLARY = new ArrayList();
    public static String banner_image = "";
    public static String banner_link = "";
    public static String interstitial_image = "";
    public static String interstitial_link = "";

    /**
     * Resolves path under the external storage root and returns false only when the folder is
     * missing and mkdirs fails.
     */
    public static boolean createDirIfNotExists(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), "/" + path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return false;
            }
        }
        else {
            System.out.println("Can't create folder");
        }
        return true;
    }
    public static void listAllImages(final File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            // Walks entries from last to first, so paths are appended in reverse listFiles order;
            // only direct children are checked, not subfolders.
            for (int i = files.length - 1; i >= 0; i--) {
                File file=files[i];
                String path=file.toString();
                Log.d(file.length()+"",file.length()+"");
                // Files of 1024 bytes or less are skipped, while a 1025-byte file passes. The
                // extension test uses contains on the whole path, so ".jpg" anywhere in it
                // matches.
                if(file.length()>1024)
                {
                    if(file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg"))
                        IMAGEALLARY.add(path);
                }
                else
                {
                    Log.i("Invalid Image","Delete Image");
                }
                System.out.println(path);
            }
        }
        else
        {
            System.out.println("Empty Folder");
        }
    }
}
