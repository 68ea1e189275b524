/*
 * Each test writes a short clip to DCIM/clip.mp4, overwriting the one before, and opens one tool
 * screen by its position in the editor's grid. It then presses the screen's done button and waits
 * for the success dialog. Last, it checks the file written under VEditor with ffprobe. Every check
 * that uses TestSupport.output takes the newest non-empty file with the tool's prefix, so it must
 * run after awaitSuccess. The tests that call confirmLeadsToMain also need the success dialog to
 * still be the latest dialog.
 */
package com.sybevan.videoeditor;

import static com.sybevan.videoeditor.TestSupport.duration;
import static com.sybevan.videoeditor.TestSupport.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import java.io.File;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tool screens reached from the editor's grid, each run through Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void audioIsSavedAsMp3AndOkReturnsToMain() throws Exception {
        // makeVideo also tells the metadata shadow the clip is 2000 ms long, so it must run before
        // the screen opens and reads the length.
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        // The generic cast in openTool fails with a ClassCastException if grid position 0 starts a
        // screen other than Mp3Activity.
        Mp3Activity screen = TestSupport.openTool(video, 0);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.awaitSuccess();
        // Listing the whole folder, rather than taking the newest file, proves that only one file
        // was written.
        String[] audios = new File(Environment.getExternalStorageDirectory(), "VEditor/Audios").list();
        assertEquals(1, audios.length);
        assertTrue(audios[0], audios[0].matches("Audio_\\d\\d-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d{4}\\.mp3"));
        File audio = TestSupport.output("Audios", "Audio_");
        // With csv=p=0 ffprobe prints one line per stream, so a bare "audio" means the file holds
        // no video stream.
        assertEquals("audio", probe(audio, "-show_entries", "stream=codec_type"));
        assertEquals(2.0, duration(audio), 0.15);

        TestSupport.confirmLeadsToMain(screen);
    }

    @Test
    public void trimWritesTheChosenRange() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        Mp3Activity screen = TestSupport.openTool(video, 1);
        // The user drags the end thumb from the right end to the middle: 0 s to 1 s.
        View bar = TestSupport.findBar(screen.findViewById(R.id.timeLine));
        // The drag points come from the laid-out width, and a bar of width 0 would turn the drag
        // into a no-op.
        assertTrue("range bar not laid out", bar.getWidth() > 0);
        float y = bar.getHeight() / 2f;
        // This drags from the last pixel, where the end thumb sits, to the centre. For a 400 px
        // bar that is 399 to 200, which is half of the 2 s clip.
        TestSupport.drag(bar, bar.getWidth() - 1, y, bar.getWidth() / 2f, y);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.awaitSuccess();
        assertEquals(1.0, duration(TestSupport.output("Videos", "VidTrim_")), 0.15);
    }

    @Test
    public void fastMotionShortensByTheChosenSpeed() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        FastMotionActivity screen = TestSupport.openTool(video, 3);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1); // "2x"
        // Idling lets the new selection reach the screen before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_done_video).performClick();
        TestSupport.awaitSuccess();
        // 2 s at 2x is 1 s; ffmpeg's 12 fps output makes it 14 frames (1.17 s). 1.5x would give 1.5 s.
        assertEquals(1.0, duration(TestSupport.output("Videos", "VidFast_")), 0.2);
        TestSupport.confirmLeadsToMain(screen);
    }

    @Test
    public void gifIsWrittenAndTempRemoved() throws Exception {
        // The input is 160x120, so the 320x240 GIF checked below has been scaled up.
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "160x120");
        Mp3Activity screen = TestSupport.openTool(video, 4);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.awaitSuccess();
        File gif = TestSupport.output("Images", "GIF_");
        assertTrue(gif.getName().endsWith(".gif"));
        // Scaled to 320 wide by the palette chain, 10 fps over the whole clip.
        assertEquals("gif,320,240", probe(gif, "-show_entries", "stream=codec_name,width,height"));
        assertEquals(2.0, duration(gif), 0.15);
        File temp = new File(Environment.getExternalStorageDirectory(), "VEditor/temp");
        // The temp folder may be removed after the dialog shows, so this polls for up to 10 s.
        TestSupport.waitFor(10, () -> !temp.exists());
    }

    @Test
    public void muteDropsTheAudio() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        Mp3Activity screen = TestSupport.openTool(video, 5);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.awaitSuccess();
        File muted = TestSupport.output("Videos", "VidMute_");
        // A single "video" line means the audio stream was dropped.
        assertEquals("video", probe(muted, "-show_entries", "stream=codec_type"));
        assertEquals(2.0, duration(muted), 0.15);
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        Mp3Activity screen = TestSupport.openTool(video, 6);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.awaitSuccess();
        File reversed = TestSupport.output("Videos", "VidReverse_");
        assertEquals(2.0, duration(reversed), 0.15);
        // Its first frame is the input's last one (about 34 dB through JPEG frames), not the input's
        // first (about 17 dB).
        assertTrue(firstFramePsnr(reversed.getPath(), video, "reverse,") > 25);
    }

    @Test
    public void slowMotionLengthensTheChosenRange() throws Exception {
        // A 4 s clip makes a quarter of the bar about 1 s and half of it about 2 s.
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 4, "320x240");
        FastMotionActivity screen = TestSupport.openTool(video, 8);
        // The user drags the start thumb to a quarter and the end thumb to the middle: about 1 s to 2 s.
        View bar = TestSupport.findBar(screen.findViewById(R.id.timeLine));
        float y = bar.getHeight() / 2f;
        // This moves the start thumb from x 0 to a quarter of the width. On a 400 px bar that is
        // 100 px, which is 1 s of the 4 s clip.
        TestSupport.drag(bar, 0, y, bar.getWidth() / 4f, y);
        // The end thumb goes from the right edge to the centre. That is 200 px of 400, or 2 s.
        TestSupport.drag(bar, bar.getWidth() - 1, y, bar.getWidth() / 2f, y);
        screen.findViewById(R.id.iv_done_video).performClick();
        TestSupport.awaitSuccess();
        // The first entry, "1/2x", runs setpts=2.0*PTS over the range (12 fps adds up to 0.25 s);
        // reading the slowed length from the source would give about 3.5 s.
        assertEquals(2.0 * Utils.TotalTime, duration(TestSupport.output("Videos", "VidSlow_")), 0.25);
    }

    @Test
    public void rotateTurnsTheFrame() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        FastMotionActivity screen = TestSupport.openTool(video, 9);
        // The spinner is left on its default entry.
        screen.findViewById(R.id.iv_done_video).performClick(); // "90"
        TestSupport.awaitSuccess();
        // A 320x240 frame turned a quarter turn is 240 wide and 320 high. v:0 keeps the audio
        // stream out of the answer.
        assertEquals("240,320", probe(TestSupport.output("Videos", "VidRotate_"),
                "-select_streams", "v:0", "-show_entries", "stream=width,height"));
        TestSupport.confirmLeadsToMain(screen);
    }

    @Test
    public void resizeGivesTheChosenSize() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        FastMotionActivity screen = TestSupport.openTool(video, 10);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(4); // "120x240"
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_done_video).performClick();
        TestSupport.awaitSuccess();
        assertEquals("120,240", probe(TestSupport.output("Videos", "VidResize_"),
                "-select_streams", "v:0", "-show_entries", "stream=width,height"));
    }

    /** PSNR of the first frame of a against the first frame of b after b's filter prefix. */
    private static double firstFramePsnr(String a, String b, String bFilters) throws Exception {
        // trim=end_frame=1 keeps only each input's first frame. b's filters run before its trim,
        // so "reverse," makes b's kept frame its last one. With -f null nothing is written, and
        // the psnr result appears only in the log, which read merges from stderr.
        String log = read("ffmpeg", "-nostdin", "-i", a, "-i", b, "-lavfi",
                "[0:v]trim=end_frame=1[a];[1:v]" + bFilters + "trim=end_frame=1[b];[a][b]psnr", "-f", "null", "-");
        // The average is "inf" when the two frames are identical.
        Matcher m = Pattern.compile("average:([0-9.]+|inf)").matcher(log);
        assertTrue(log, m.find());
        return m.group(1).equals("inf") ? Double.POSITIVE_INFINITY : Double.parseDouble(m.group(1));
    }

    private static String read(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out;
        // With the \A delimiter the Scanner returns the whole stream as one token, and empty
        // output gives "".
        try (Scanner s = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
            out = s.hasNext() ? s.next() : "";
        }
        // The output is read before waitFor, so the process cannot block on a full pipe. A failure
        // message shows both the command and what it printed.
        assertEquals(Arrays.toString(command) + "\n" + out, 0, process.waitFor());
        return out;
    }
}
