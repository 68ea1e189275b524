/*
 * Holds one shared static array of twelve fixed integer values that other code can read by index.
 */
package com.sybevan.videoeditor;

public class AppConstants {

	public static final int THEMES_LIST[] = { 2131427334,
		2131427339, 2131427330, 2131427333,
		2131427328, 2131427335, 2131427331,
		2131427332, 2131427338, 2131427337,
		2131427336, 2131427340 };
}
