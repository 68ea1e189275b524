/*
 * Static helpers and shared state used across screens: time-string formatting, one shared progress
 * dialog, folder scanning into gallery lists, recursive deletion, screenshot saving and string
 * preferences. The progress dialog is shared: DisplayProgress stores the dialog it shows in
 * pDialog, and CloseProgress dismisses whatever pDialog holds. Preference access goes through the
 * static sharedPreferences field, which openPref fills and the getter and setter clear again after
 * use. The list* scanners only append to their static lists, so repeated scans add duplicates
 * unless the list is cleared first.
 */
package com.sybevan.videoeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Utils {
	public static String APP_NAME = "Video Editor";
	/**
	 * Built once at class load from APP_NAME, giving "Video Editor_PREF"; a later change to
	 * APP_NAME does not change it.
	 */
	public static final String PREF_FILE = APP_NAME + "_PREF";
	public static String PREF_GCMTOKEN = "PREF_GCMTOKEN";

	public static ArrayList<String> SelectedItem = new ArrayList<String>();
	/**
	 * Only the most recently displayed dialog is kept, so an older one still showing is no longer
	 * reachable through CloseProgress.
	 */
	public static SweetAlertDialog pDialog;

	public static String MUSICSTRING;
	public static float AudioTotalTime;
	public static float AudioStartTime;

	public static float TOTALDURATION;

	public static boolean forAct = false;

	public static int foldersize;

	public static float MinTime;
	public static float MaxTime;
	public static float TotalTime;
	public static boolean SelectPick;

	public static int SplitVideo;

	public static int PHOTOSSSSS;

	public static ArrayList<String> PhotoPickerSelect = new ArrayList<String>();

	public static boolean StartValue;

	public static String newRotate;

	public static float TotalSlowTime;
	public static float TotalFastTime;

	public static String SETFRAMERATE;

	public static boolean check;

	public static String rootpath;

	public static ArrayList<String> AUDIOGALLARY = new ArrayList<String>();
	public static ArrayList<String> VIDEOGALLARY = new ArrayList<String>();

	public static ArrayList<String> IMAGEGALLARY = new ArrayList<String>();

	private static SharedPreferences sharedPreferences;

	/**
	 * Splits milliseconds into hours, minutes and seconds and pads minutes and seconds to two
	 * digits, while hours appear only when nonzero and are not padded. Example: 3,725,000 gives 1
	 * h, 2 min, 5 s, so "1:02:05"; 65,000 gives "01:05".
	 */
	public static String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";
		String minuteString = "";
		String hoursString = "";

		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// The cast applies to the remainder, which is below 3,600,000 and fits an int, before
		// dividing by 60,000.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			hoursString = hours + ":";
		}

		if (minutes < 10) {
			minuteString = "0" + minutes;

		} else {
			minuteString = "" + minutes;
		}

		if (seconds < 10) {
			secondsString = "0" + seconds;

		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = hoursString + minuteString + ":" + secondsString;

		return finalTimerString;
	}

	/**
	 * Uses the same arithmetic and formatting as milliSecondsToTimer, so it returns the same
	 * string for every input.
	 */
	public static String milliSecondsToTimerReverse(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";
		String minuteString = "";
		String hoursString = "";

		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			hoursString = hours + ":";
		}

		if (minutes < 10) {
			minuteString = "0" + minutes;

		} else {
			minuteString = "" + minutes;
		}

		if (seconds < 10) {
			secondsString = "0" + seconds;

		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = hoursString + minuteString + ":" + secondsString;

		return finalTimerString;
	}

	public static void CloseProgress() {
		if (pDialog != null)
			pDialog.dismiss();
	}

	/**
	 * Depth-first: children are deleted before their directory, because File.delete fails on a
	 * non-empty directory. A path that does not exist is ignored.
	 */
	public static void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isDirectory())
				for (File child : fileOrDirectory.listFiles())
					DeleteRecursive(child);

			// The boolean result of delete is ignored, so a failed delete passes silently.
			fileOrDirectory.delete();
		}
	}

	/**
	 * The dialog cannot be cancelled by the user, so it stays until CloseProgress or another
	 * dismiss.
	 */
	public static void DisplayProgress(Context activity, String progText) {
		pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE)
				.setTitleText(progText);
		pDialog.show();
		pDialog.setCancelable(false);
	}

	/**
	 * Writes the bitmap as JPEG at quality 80 to VEditor/Images under external storage. The
	 * timestamp only goes down to seconds, so two saves in the same second give the same name and
	 * the older file is deleted first. Write errors are printed, not thrown.
	 */
	public static void SaveScreenShot(Bitmap bitmap) {
		String timeStamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy")
				.format(new Date());
		File root = new File(Environment.getExternalStorageDirectory()
				.toString() + "/VEditor/Images/");
		if (!root.exists()) {
			root.mkdirs();
		}
		File file = new File(root, "SnapShot_" + timeStamp
				+ ".jpg");

		if (file.exists()) {
			file.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The path is relative to the external storage root. Returns false only when nothing existed
	 * there and mkdirs did not create it; an existing entry, even a plain file, gives true.
	 */
	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;

		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
		if (!file.exists()) {
			file.mkdirs();
			if (!file.exists()) {
				Log.e("Problem :: ", "Problem creating Image folder");
				ret = false;
			} else {
				Log.v("Done directory ", "Path - " + path);
			}
		}
		return ret;
	}

	/**
	 * Opens the preference file, reads the key (defValue if absent) and clears the shared field
	 * again.
	 */
	public static String getStringValue(Context context, String key,
			String defValue) {
		openPref(context);
		String tmp = sharedPreferences.getString(key, defValue);
		sharedPreferences = null;
		return tmp;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a missing service or info array gives
	 * false.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Lists only .mp3 files, newest first. Files over 256 bytes are appended to AUDIOGALLARY and
	 * smaller ones are deleted. A null listing (not a directory or an I/O error) prints "Empty
	 * Folder"; an empty directory prints nothing.
	 */
	public static void listAllAudios(File directory) {
		File[] listFiles = directory.listFiles(new Mp3FileFilter());
		if (listFiles != null) {
			Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
			for (File file : listFiles) {
				String filename = file.toString();
				if (file.length() > 256) {
					Utils.AUDIOGALLARY.add(filename);
				} else {
					Utils.DeleteRecursive(file);
				}
				System.out.println(filename);
			}
		} else {
			System.out.println("Empty Folder");
		}
	}

	/**
	 * Same as listAllAudios but without a name filter and with a 100-byte threshold, so every
	 * entry, including subdirectories, is judged by File.length() and may be deleted recursively.
	 */
	public static void listAllFiles(File directory) {
		File[] listFiles = directory.listFiles();
		if (listFiles != null) {
			Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
			for (File file : listFiles) {
				String filename = file.toString();
				if (file.length() > 100) {
					Utils.IMAGEGALLARY.add(filename);
				} else {
					Utils.DeleteRecursive(file);
				}
				System.out.println(filename);
			}
		} else {
			System.out.println("Empty Folder");
		}
	}

	public static void listAllVideos(File directory) {
		File[] listFiles = directory.listFiles();
		// listFiles returns null when the path is not a readable directory; Arrays.sort then
		// throws NullPointerException, which is swallowed here so the null check below can report
		// the empty folder.
		try {
			Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
		} catch (RuntimeException e) {
		}
		if (listFiles != null) {
			for (File file : listFiles) {
				String filename = file.toString();
				if (file.length() > 256) {
					Utils.VIDEOGALLARY.add(filename);
				} else {
					Utils.DeleteRecursive(file);
					Log.i("Invalid Video", "Delete Video");
				}
				System.out.println(filename);
			}
		} else {
			System.out.println("Empty Folder");
		}
	}

	/**
	 * Must run before any use of sharedPreferences, since the getter and setter set it back to
	 * null.
	 */
	public static void openPref(Context context) {
		sharedPreferences = context.getSharedPreferences(PREF_FILE,
				Context.MODE_PRIVATE);
	}

	public static void setStringValue(Context context, String key, String value) {
		openPref(context);
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString(key, value);
		// commit writes synchronously on the calling thread; its success flag is not checked.
		e.commit();
		sharedPreferences = null;
	}

	/**
	 * Truncates both durations to whole seconds before dividing. Example: 30,500 of 120,000 ms
	 * gives 30/120, so 25. A total under 1000 ms gives 0 seconds: a zero current then yields NaN
	 * and returns 0, a nonzero current yields infinity and returns Integer.MAX_VALUE.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = (double) 0;

		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		percentage = (((double) currentSeconds) / totalSeconds) * 100;

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Maps a 0–100 progress to milliseconds in whole seconds. Example: progress 25 with 120,500 ms
	 * uses 120 s, giving 30 s, so 30,000.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);

		return currentDuration * 1000;
	}
}
