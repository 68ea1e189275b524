/*
 * Accepts names ending in lowercase ".mp3"; the match is case-sensitive.
 */
package com.sybevan.videoeditor;

import java.io.File;
import java.io.FilenameFilter;

class Mp3FileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return (name.endsWith(".mp3"));
	}
}
