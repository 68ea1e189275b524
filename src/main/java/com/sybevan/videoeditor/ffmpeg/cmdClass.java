/*
 * Runs a bundled ffmpeg binary at a fixed app-private path as a child process, with one static
 * method per editing task. Most methods build an argument list, merge the error stream into stdout
 * and log each line until the stream closes, then destroy the process. They return nothing and
 * only print exceptions, so a caller learns of failure only by checking the output file. Many
 * commands read the trim window from Utils.MinTime and Utils.TotalTime, so those must be set
 * first. Reversal passes state through static fields: fpsfrominputvideo sets fpsfromvideo,
 * decodeimageFROMvideo reads it and sets totalFPSvideo, and renameIMAGES reads that.
 */
package com.sybevan.videoeditor.ffmpeg;

import android.os.Environment;
import android.util.Log;

import com.sybevan.videoeditor.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless apart from the two static fields below, which every thread and call shares; two
 * sequences run at once would overwrite each other's values.
 */
public class cmdClass {
    /**
     * Frame rate parsed by fpsfrominputvideo; it stays 0 until that runs. decodeimageFROMvideo
     * passes it to ffmpeg as the extraction rate.
     */
    public static float fpsfromvideo;
    /**
     * Frame count parsed from ffmpeg's final summary line in decodeimageFROMvideo; renameIMAGES
     * uses it as the number of files to renumber.
     */
    public static int totalFPSvideo;

    /**
     *------------------- VIDEO --------------------
     */

    // Video Fast
    public static void videoTOfast(String cmdinput, String cmdfilter, String cmdoutput) {
        // The speed change comes entirely from cmdfilter; this method only adds the trim window,
        // the 12 fps output rate and audio removal.
        try {
            // Error output is merged into stdout, so one reader drains everything ffmpeg prints,
            // and the method returns only when that stream ends; destroy then closes the
            // process's streams, here and after every command below. "-ss" and "-t" before "-i" seek
            // the input and limit how many seconds are read. Output runs at 12 fps with audio
            // dropped.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-r", "12", "-vf", cmdfilter, "-an", cmdoutput).redirectErrorStream(true).start();
            // The output has to be read for the process to make progress: if nobody drains the
            // pipe, ffmpeg can block once the pipe's buffer fills.
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            // The exit code is never read, so a failed conversion looks the same as a successful
            // one here.
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            // IOException comes from start, for example when the binary is absent, or from
            // reading; it is logged and swallowed, so the caller carries on.
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video Slow

    public static void videoTOslow(String cmdinput, String cmdfilter, String cmdoutput) {

        try {
            // Same as videoTOfast.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-r", "12", "-vf", cmdfilter, "-an", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();

            Log.d("Stop", "After While");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Video TOchangeFormat

    public static void videoTOchangeformat(String cmdinput, String cmdoutput) {

        try {
            // Re-encodes the whole input with libx264 at the fastest preset; no trim window is
            // applied, and ffmpeg picks the container from cmdoutput's extension.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-i", cmdinput, "-c:v", "libx264", "-preset", "ultrafast", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video TOgif

    public static void videoTOgif(String cmdinput, String cmdPaletteInput, String cmdOutput) {

        try {
            // Second pass of the two-pass GIF: cmdPaletteInput must be the palette written by
            // videoTOgifI. Input 0 is cut to 10 fps and 320 pixels wide, with the height scaled to
            // keep the aspect (-1), then labelled x, and paletteuse maps it onto the colours of
            // input 1. The -ss and -t apply only to the first input because they come before its
            // -i, and they should match the window used for the palette.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-i", cmdPaletteInput, "-filter_complex", "fps=10,scale=320:-1:flags=lanczos[x];[x][1:v]paletteuse", cmdOutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    /**
     * First GIF pass: builds a palette image from the same window with the same fps and scale
     * chain, so its colours fit the frames videoTOgif will map. -y overwrites an earlier palette
     * at the same path.
     */
    public static void videoTOgifI(String cmdinput, String cmdOutput) {

        try {
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-y", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-vf", "fps=10,scale=320:-1:flags=lanczos,palettegen", cmdOutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video TOimageseries
    public static void videoTOimageseries(String cmdinput, String cmdfps, String cmdoutput) {

        try {
            // Uses the whole input with no trim; cmdfps goes into the fps filter as given.
            // cmdoutput should hold a printf-style number pattern such as %03d so that each frame
            // gets its own file.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-i", cmdinput, "-vf", "fps=" + cmdfps, cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video TOmute
    public static void videoTOmute(String cmdinput, String cmdoutput) {

        try {
            // The video stream is copied without re-encoding and -an drops audio. With stream copy
            // the cut can start only on a keyframe, so the start may land slightly off MinTime.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-vcodec", "copy", "-an", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video TOmp3
    public static void videoTOmp3(String cmdinput, String cmdoutput) {

        try {
            // -vn drops video and -acodec copy keeps the source audio bitstream unchanged, so
            // cmdoutput's container must accept that codec; naming the file .mp3 does not by
            // itself convert to MP3. -y overwrites an existing file.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-y", "-vn", "-acodec", "copy", "-strict", "experimental", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // Video TOwatermark

    public static void videoTOwatermark(String cmdinput, String cmdoverlay, String cmdoutput) {

        try {
            // cmdoverlay is the second input and is drawn over the first; the trim applies only to
            // the first input. The result is re-encoded to H.264 in yuv420p, a pixel format common
            // players accept.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-i", cmdoverlay, "-filter_complex", "'overlay'", "-pix_fmt", "yuv420p", "-c:v", "libx264", "-preset", "ultrafast", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Video TOresize

    public static void videoTOresize(String cmdinput, String cmdfilter, String cmdoutput) {

        try {
            // Scaling comes from cmdfilter; "-strict experimental" lets ffmpeg use encoders it
            // marks as experimental for the chosen output format.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-vf", cmdfilter, "-strict", "experimental", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    //Video TOrotate

    public static void videoTOrotate(String cmdinput, String cmdfilter, String cmdoutput) {

        try {
            // Rotation comes from cmdfilter; the output is forced to 25 fps and re-encoded with
            // libx264, so the video is not stream-copied here.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-r", "25", "-vf", cmdfilter, "-c:v", "libx264", "-preset", "ultrafast", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Video TOcrop

    public static void videoTOcrop(String input, float width, float height, float x, float y, String output) {

        try {
            // Java prints floats with a decimal point, so width 320, height 240, x 10 and y 20
            // become "crop=320.0:240.0:10.0:20.0". Width and height give the kept rectangle and x
            // and y its top-left corner. Audio is copied unchanged.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", input, "-vf", "crop=" + width + ":" + height + ":" + x + ":" + y, "-c:a", "copy", "-preset", "ultrafast", "-strict", "experimental", output).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    //Video TOaddaudio
    public static void videoTOaddaudio(String cmdinputVideo, String cmdinputMp3, String cmdoutput) {

        try {
            // Each -ss/-t pair applies to the -i that follows it: the video is cut to MinTime plus
            // TotalTime, and the audio file to AudioStartTime plus AudioTotalTime. The maps keep
            // only the first input's video and the second input's first audio stream, so the
            // original soundtrack is dropped. The final -t caps the output: with TotalTime 10 and
            // AudioTotalTime 30 the result lasts 10 seconds. Video is copied and audio is encoded
            // to AAC.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinputVideo, "-ss", "" + Utils.AudioStartTime, "-t", "" + Utils.AudioTotalTime, "-i", cmdinputMp3, "-c:v", "copy", "-c:a", "aac", "-strict", "-2", "-map", "0:v:0", "-map", "1:a:0", "-t", "" + Utils.TotalTime, cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    //Video TOsplit

    public static void videoTOsplit(String cmdinput, int cmdsegment, String cmdoutput) {

        try {
            // Splits the whole input into pieces of cmdsegment seconds each, and cmdoutput needs a
            // number pattern for the pieces. reset_timestamps starts each piece at zero, and -map
            // 0 keeps every stream. Stream copy cuts only at keyframes, so a 95-second clip with
            // 30 gives about four pieces of roughly 30, 30, 30 and 5 seconds.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-i", cmdinput, "-f", "segment", "-segment_time", "" + cmdsegment, "-reset_timestamps", "1", "-c", "copy", "-map", "0", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    //Video TOtrim
    public static void videoTOtrim(String cmdinput, String cmdoutput) {

        try {
            // Trims to the Utils window by copying all streams, so it is fast but the start snaps
            // to a keyframe.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", cmdinput, "-c", "copy", "-strict", "experimental", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("", "***" + line + "***");
            }
            p.destroy();
            Log.d("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    /**
     * -------------------- Image -------------------
     */

    // createVideoWithoutMUSIC
    public static void CreateVideoWithoutMusic(String inputframerate, String cmdinput, String cmdoutput) {

        try {
            // cmdinput is an image-sequence pattern read at inputframerate images per second,
            // while the output runs at 2 fps. With "0.5" each image lasts 2 seconds, which is 4
            // output frames.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-framerate", inputframerate, "-i", cmdinput, "-pix_fmt", "yuv420p", "-r", "2", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.w("", "***" + line + "***");
            }
            p.destroy();
            Log.w("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    // createVideoWithMUSIC

    public static void CreateVideoWithMusic(String inputframerate, String cmdinput, String cmdinputMusic, float cmdTotalTime, String cmdoutput) {

        try {
            // -shortest ends the output when the shorter of the image sequence and the music ends.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-framerate", inputframerate, "-i", cmdinput, "-i", cmdinputMusic, "-pix_fmt", "yuv420p", "-r", "2", "-shortest", "-strict", "-2", cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.w("", "***" + line + "***");
            }
            p.destroy();
            Log.w("Stop", "After While");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }

    /**
     * --------------- MERGE METHOD I  -------------------
     */
    // Renames the extracted frames in reverse order: frame 1 gets the last number, and so on
    public static void renameIMAGES(String videoPath, String newPath) {
        // totalFPSvideo comes from decodeimageFROMvideo, so that call must finish first. u counts
        // down while c counts up: with 3 frames, file 1 becomes 3, 2 becomes 2 and 3 becomes 1.
        // The loop ends once u reaches 0; a count of 0 ends it after the first pass.
        int u = totalFPSvideo;
        // c walks the source numbers upward from 1, the first number in an extracted sequence.
        int c = 1;
        boolean breakLink = false;
        while (!breakLink) {
            // Both paths are format strings appended to the external storage root, so they must
            // start with a slash and contain one integer placeholder. For example,
            // "/VEditor/temp/img%d.jpg" with c = 1 names the first frame.
            File Before = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + String.format(videoPath, c));
            File after = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + String.format(newPath, u));
            // newPath must name files other than videoPath: renaming in place would overwrite
            // frames still waiting to move. The boolean result of renameTo is ignored, so a failed
            // rename passes without notice.
            Before.renameTo(after);
            u--;
            if (u <= 0) {
                breakLink = true;
            }
            c++;
        }
    }

    // Reads the frame rate from the video stream line that ffmpeg prints for the input
    public static void fpsfrominputvideo(String video) {

        try {

            // With only -i and no output file, ffmpeg prints the input's stream details and exits,
            // and that printout is what gets parsed here.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-i", video).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String sentence;
            String splits;
            // Each matching line overwrites fpsfromvideo, so with several video streams the last
            // one parsed wins; with none, the earlier value, 0 at start, stays.
            while ((sentence = reader.readLine()) != null) {
                // Matches lines such as "Stream #0:0(und): Video", with an optional bracketed tag
                // after the stream numbers; lines for audio and other streams fall through.
                Pattern p2 = Pattern.compile("\\s*Stream #\\d+:\\d+(\\(\\w+\\)\\s*)*:\\s*Video");
                Matcher m = p2.matcher(sentence);
                if (m.find()) {// MATCH
                    System.out.println("MATCH");
                    System.out.println("sentence ___" + sentence);
                    splits = sentence.replaceAll("\\s+", "");
                    String[] s = splits.split("fps");
                    // Spaces are stripped and the text is cut at the first "fps"; the number after
                    // the last comma before that cut is the rate. Example: "Stream #0:0(und):
                    // Video: h264, yuv420p, 1280x720, 29.97 fps, 29.97 tbr" leaves s[0] ending in
                    // ",29.97", so fpsfromvideo becomes 29.97. If that text does not end in a
                    // number (a cover picture's line has no fps), parseFloat throws
                    // NumberFormatException, which ends the reading and keeps the rate found so far.
                    fpsfromvideo = Float.parseFloat(s[0].substring(s[0].lastIndexOf(',') + 1));
                } else {
                    System.out.println("NO MATCH");
                }
            }
            p.destroy();
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes the list format that ffmpeg's concat demuxer reads, one "file 'path'" line per entry,
     * and returns its absolute path, or "/" if writing fails. Entries must not contain a single
     * quote, because each is wrapped in single quotes as given.
     */
    private static String generateList(ArrayList<String> list) {
        BufferedWriter output = null;
        // The list lives at one fixed path and is rewritten on every call, so two merges at the
        // same time would share it.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/VEditor/temp/sample.txt");
        // Creates VEditor/temp under external storage if it is missing, so that opening the stream
        // does not fail.
        file.getParentFile().mkdirs();
        try {
            output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));


            // List order is join order: the first path in the list starts the merged video.
            for (String u : list) {
                output.write("file '" + u + "'\n");
                Log.d("", "Writing to list file: file '" + u + "'");
            }

            try {
                // Closing here flushes the buffered lines before the path is returned; the second
                // close in finally has no effect on a writer that is already closed.
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("Wrote list file to " + file.getAbsolutePath(), "");
            return (file.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {

                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // Reached only after an IOException; mergeVideo then hands "/" to ffmpeg, which cannot
        // read it as a list, so the merge fails.
        return "/";

    }

    public static void mergeVideo(ArrayList<String> inputVideo, String outputPath) {
        String mytempfile = generateList(inputVideo);

        try {
            // -safe 0 lets the list hold absolute paths. -c copy joins streams without
            // re-encoding, so every clip needs the same codecs, size and frame rate;
            // setframerateFIX can bring clips to 25 fps, one size and H.264 first.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-f", "concat", "-safe", "0", "-i", mytempfile, "-c", "copy", outputPath).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "---Starting FFMPEG---");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.v("", "***" + line + "***");
            }
            p.destroy();
            Log.v("", "---Ending FFMPEG---");
        } catch (IOException e) {
            Log.v("", "SAmple Catch memory");
            e.printStackTrace();
        }
    }

    /**
     * Unlike most methods here, this one takes its own start and duration strings instead of the
     * Utils window. Video is re-encoded to H.264 and audio is copied.
     */
    public static void setframerateFIX(String input, String startTime, String duration, String size, String output) {
        try {
            Log.i("original", "original");
            // "-r 25" after "-i" sets the output rate to 25 fps. "-s" takes a
            // WIDTHxHEIGHT size.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", ""+startTime, "-t", ""+duration, "-i", input, "-r", "25", "-s", size, "-c:v", "h264", "-preset", "ultrafast", "-c:a", "copy", "-strict", "-2", output).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line = null;
            while ((line = reader.readLine()) != null) {
                Log.v("", "***" + line + "***");
            }
            p.destroy();
            Log.v("", "***Ending FFMPEG***");
        } catch (IOException e) {
            Log.v("", "Catch memory");
            e.printStackTrace();
        }
    }


    public static void encodeMuteREVERSEvideoSam(String inputFrameRate, String imagesPath, String cmdoutput) {

        try {

            // imagesPath is a numbered image pattern decoded as MJPEG and read at inputFrameRate
            // frames per second; frames renumbered by renameIMAGES therefore play backward. Using
            // the same rate that extracted the frames keeps the original duration, and -t caps the
            // result at Utils.TotalTime.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-r", "" + inputFrameRate, "-vcodec", "mjpeg", "-i", imagesPath, "-c:a", "copy", "-preset", "ultrafast", "-t", "" + Utils.TotalTime, cmdoutput).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String line;
            while ((line = reader.readLine()) != null) {
                Log.w("", "***" + line + "***");
            }
            p.destroy();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * fpsfrominputvideo must run first: the extraction rate comes from fpsfromvideo, and at 0 no
     * usable rate is passed.
     */
    public static void decodeimageFROMvideo(String inputVideo, String outputImages) {

        try {
            // Extracts every frame of the trim window at the source rate, so a 10-second window at
            // 30 fps gives about 300 numbered images in outputImages.
            Process p = new ProcessBuilder("/data/data/com.sybevan.videoeditor/ffmpeg", "-ss", "" + Utils.MinTime, "-t", "" + Utils.TotalTime, "-i", inputVideo, "-r", "" + fpsfromvideo, outputImages).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.v("", "***Starting FFMPEG***");
            String z;
            String splits;
            while ((z = reader.readLine()) != null) {
                Log.w("", "***" + z + "***");
                // Only ffmpeg's final summary line contains "Lsize", so the per-frame progress
                // lines are logged and skipped.
                if (z.contains("Lsize")) {
                    splits = z.replaceAll("\\s+", "");
                    // With whitespace removed, "frame=  300 fps= 45 ... Lsize=..." becomes
                    // "frame=300fps=45...", and the text SubStringBetween returns for the markers
                    // "frame=" and "fps=" is parsed as the frame count, 300 here.
                    String a = SubStringBetween.subStringBetween(splits, "frame=", "fps=");
                    totalFPSvideo = Integer.parseInt(a);
                    System.out.println("ttfps==" + totalFPSvideo);
                }
            }
            p.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
