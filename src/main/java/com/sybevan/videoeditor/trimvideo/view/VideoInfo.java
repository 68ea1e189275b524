/*
 * Holds per-video data in six separate lists: two of path strings, two of integer values, and the
 * heights and widths. Each set method appends, getters return the live lists, and no list's length
 * or order depends on another's, so matching indexes across lists is left to the callers.
 */
package com.sybevan.videoeditor.trimvideo.view;

import java.util.ArrayList;

public class VideoInfo {

	private ArrayList<String> videoinputpath = new ArrayList<String>();
	private ArrayList<String> cmdinputpath = new ArrayList<String>();

	private ArrayList<Integer> videomaxvalue = new ArrayList<Integer>();
	private ArrayList<Integer> videominvalue = new ArrayList<Integer>();

	private ArrayList<Integer> videoHeight = new ArrayList<Integer>();
	private ArrayList<Integer> videoWidth = new ArrayList<Integer>();

	/**
	 * Appends rather than replaces, so each call adds one more entry.
	 */
	public void setVideoHeight(int value) {
		videoHeight.add(value);
	}

	public void setVideoWidth(int value) {
		videoWidth.add(value);
	}

	public void setVideoinputpath(String videopath) {
		videoinputpath.add(videopath);
	}

	public void setCmdinputpath(String videopath) {
		cmdinputpath.add(videopath);
	}

	public void setVideomaxvalue(int value) {
		videomaxvalue.add(value);
	}

	public void setVideominvalue(int value) {
		videominvalue.add(value);
	}

	/**
	 * Inserts at loc and shifts later entries up by one; loc outside 0 to size throws
	 * IndexOutOfBoundsException.
	 */
	public void addVideomaxvalue(int loc, int value) {
		videomaxvalue.add(loc, value);
	}

	public void addVideominvalue(int loc, int value) {
		videominvalue.add(loc, value);
	}

	/**
	 * With an int argument, remove drops the element at position loc, not one equal to loc.
	 */
	public void removeVideomaxvalue(int loc) {
		videomaxvalue.remove(loc);
	}

	public void removeVideominvalue(int loc) {
		videominvalue.remove(loc);
	}

	/**
	 * Returns the list itself, so changes made through it show up here.
	 */
	public ArrayList<Integer> getVideoHeight() {
		return videoHeight;
	}

	public ArrayList<Integer> getVideoWidth() {
		return videoWidth;
	}

	public ArrayList<String> getVideoinputpath() {
		return videoinputpath;
	}

	public ArrayList<String> getCmdinputpath() {
		return cmdinputpath;
	}

	public ArrayList<Integer> getVideomaxvalue() {
		return videomaxvalue;
	}

	public ArrayList<Integer> getVideominvalue() {
		return videominvalue;
	}

	public void clearVideoinputpath() {
		videoinputpath.clear();
	}

	public void clearCmdinputpath() {
		cmdinputpath.clear();
	}

	public void clearVideomaxvalue() {
		videomaxvalue.clear();
	}

	public void clearVideominvalue() {
		videominvalue.clear();
	}

	public void clearVideoHeight() {
		videoHeight.clear();
	}
	
	public void clearVideoWidth() {
		videoWidth.clear();
	}
}
