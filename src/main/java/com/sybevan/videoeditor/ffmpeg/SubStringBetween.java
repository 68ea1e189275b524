package com.sybevan.videoeditor.ffmpeg;

public class SubStringBetween {

    /**
     * Returns the text after the last "before" up to the next "after". For example,
     * "/x/VEditor/Videos/VidTrim_1.mp4" with "/" and "." gives "VidTrim_1", and "frame=250fps=0.0"
     * with "frame=" and "fps=" gives "250". Throws StringIndexOutOfBoundsException when the text
     * lacks either marker.
     */
    public static String subStringBetween(String text, String before, String after) {
        int start = text.lastIndexOf(before);
        if (start < 0) {
            throw new StringIndexOutOfBoundsException("\"" + before + "\" not found");
        }
        start += before.length();
        return text.substring(start, text.indexOf(after, start));
    }
}
