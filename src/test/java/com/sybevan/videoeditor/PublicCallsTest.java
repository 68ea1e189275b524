/*
 * Drives static editor calls that no screen triggers and checks the files or values they produce.
 * The ffmpeg tests build their input media with the host ffmpeg through TestSupport, install the
 * app's binary with installFfmpeg, then probe the output's streams and duration. Several calls
 * read or fill static fields on Utils, cmdClass and Glob, so each test sets or clears those fields
 * before the call. The other tests check arithmetic or string results and need no media.
 */
package com.sybevan.videoeditor;

import static com.sybevan.videoeditor.TestSupport.duration;
import static com.sybevan.videoeditor.TestSupport.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Environment;
import com.sybevan.videoeditor.Utility.Glob;
import com.sybevan.videoeditor.ffmpeg.SubStringBetween;
import com.sybevan.videoeditor.ffmpeg.cmdClass;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Public calls that no screen uses yet: ffmpeg calls, the centre-inside rectangle, folder helpers, parsing. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void cropKeepsTheChosenRectangle() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        // Installed before the first cmdClass call, which needs the binary that libraryAdd puts in
        // the app's data folder.
        installFfmpeg();
        // The shared static range is set to the whole 2 s clip, and the 2.0 s duration check below
        // expects the output to span it.
        Utils.MinTime = 0;
        Utils.TotalTime = 2;
        File out = new File(Environment.getExternalStorageDirectory(), "crop.mp4");
        // Asks for a 160 by 120 crop at offsets 10 and 20 of the 320 by 240 source; only the
        // output size and length are checked, not where the crop sits.
        cmdClass.videoTOcrop(video, 160, 120, 10, 20, out.getPath());
        // probe prints the chosen fields comma-separated, so "160,120" is the width and then the
        // height of the first video stream.
        assertEquals("160,120", probe(out, "-select_streams", "v:0", "-show_entries", "stream=width,height"));
        assertEquals(2.0, duration(out), 0.15);
    }

    @Test
    public void numberedImagesMakeAVideoWithoutAndWithMusic() throws Exception {
        installFfmpeg();
        File dir = new File(Environment.getExternalStorageDirectory(), "frames");
        dir.mkdirs();
        // testsrc at rate 1 for 4 s writes four frames, img_1.jpg to img_4.jpg, into the folder.
        TestSupport.run("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=duration=4:size=160x120:rate=1", dir + "/img_%d.jpg");
        String music = dir + "/music.m4a";
        // The tone is longer than the image video, so cutting it to the images' length can be seen
        // in the duration.
        TestSupport.run("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=duration=5", music);

        // Four images at 2 a second give 2 s.
        File silent = new File(dir, "silent.mp4");
        // The %d pattern matches the numbered frames written above.
        cmdClass.CreateVideoWithoutMusic("2", dir + "/img_%d.jpg", silent.getPath());
        assertEquals("video", probe(silent, "-show_entries", "stream=codec_type"));
        assertEquals(2.0, duration(silent), 0.15);

        // The 5 s music is cut at the images' end.
        File withMusic = new File(dir, "music.mp4");
        // With music the output must hold one video and one audio stream and still last 2 s,
        // within a looser 0.3 s tolerance.
        cmdClass.CreateVideoWithMusic("2", dir + "/img_%d.jpg", music, 2f, withMusic.getPath());
        assertEquals("video\naudio", probe(withMusic, "-show_entries", "stream=codec_type"));
        assertEquals(2.0, duration(withMusic), 0.3);
    }

    @Test
    public void reverseHelpersReadTheRateEvenWithACoverPictureAndEndWithNoFrames() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "160x120");
        installFfmpeg();
        // Reset so that the assertion sees the rate read from this clip, not one left by an
        // earlier call.
        cmdClass.fpsfromvideo = 0;
        cmdClass.fpsfrominputvideo(video);
        assertEquals(25f, cmdClass.fpsfromvideo, 0.001f);

        // a cover picture is a video stream line without fps
        String cover = video + ".png";
        TestSupport.run("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i", "color=red:size=32x32",
                "-frames:v", "1", cover);
        String covered = video + ".cover.mp4";
        // Copies the clip's streams and adds the PNG as a second video stream marked attached_pic,
        // so the file has two video stream lines and one has no frame rate.
        TestSupport.run("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error", "-i", video, "-i", cover, "-map", "0", "-map", "1",
                "-c", "copy", "-disposition:v:1", "attached_pic", covered);
        cmdClass.fpsfromvideo = 0;
        cmdClass.fpsfrominputvideo(covered);
        assertEquals(25f, cmdClass.fpsfromvideo, 0.001f);

        // no frames decoded: renaming ends at once
        cmdClass.totalFPSvideo = 0;
        // Run on its own thread so that a call which never returns fails the test after the join
        // instead of hanging it.
        Thread rename = new Thread(() -> cmdClass.renameIMAGES("/VEditor/temp/none_%d.jpg", "/VEditor/temp2/none_%d.jpg"));
        // A daemon thread does not keep the JVM alive if the rename is still running when the
        // tests end.
        rename.setDaemon(true);
        rename.start();
        // Waits up to 10 s; isAlive then shows whether the call returned.
        rename.join(10000);
        assertFalse(rename.isAlive());
    }

    /**
     * Worked cases: 2000x1000 in 500x500 scales by 0.25 to 500x250, so top is (500-250)/2 = 125;
     * 1000x2000 gives 250x500 with left 125; 100x50 already fits, so left is (500-100)/2 = 200 and
     * top is (500-50)/2 = 225.
     */
    @Test
    public void contentIsFittedAndCentredInsideTheView() {
        // Too wide: the width fills, centred vertically.
        assertEquals(new Rect(0, 125, 500, 375), ImageViewUtil.getBitmapRectCenterInside(2000, 1000, 500, 500));
        // Too tall: the height fills, centred horizontally.
        assertEquals(new Rect(125, 0, 375, 500), ImageViewUtil.getBitmapRectCenterInside(1000, 2000, 500, 500));
        // Small content keeps its size (never enlarged), centred both ways.
        assertEquals(new Rect(200, 225, 300, 275), ImageViewUtil.getBitmapRectCenterInside(100, 50, 500, 500));
    }

    @Test
    public void folderIsMadeAndItsImagesOver1KbListed() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VEditor/Pictures");
        // Only the parent is made here; createDirIfNotExists takes the path relative to external
        // storage and must make the last level itself.
        new File(Environment.getExternalStorageDirectory(), "VEditor").mkdirs();
        assertTrue(Glob.createDirIfNotExists("VEditor/Pictures"));
        assertTrue(dir.isDirectory());
        // A second call on the folder that now exists must still report true.
        assertTrue(Glob.createDirIfNotExists("VEditor/Pictures"));

        // 2048 bytes is over the 1 KB limit; tiny.jpg at exactly 1024 bytes must be left out, and
        // notes.txt must be left out for its extension.
        byte[] big = new byte[2048];
        for (String name : new String[] {"a.jpg", "b.png", "c.jpeg", "notes.txt"}) {
            Files.write(new File(dir, name).toPath(), big);
        }
        Files.write(new File(dir, "tiny.jpg").toPath(), new byte[1024]);
        // IMAGEALLARY is a static list that listAllImages adds to, so it is emptied first.
        Glob.IMAGEALLARY.clear();
        Glob.listAllImages(dir);
        // Compared as sets because the listing order is not checked; the size check next catches a
        // duplicate.
        assertEquals(new HashSet<>(Arrays.asList(dir + "/a.jpg", dir + "/b.png", dir + "/c.jpeg")),
                new HashSet<>(Glob.IMAGEALLARY));
        assertEquals(3, Glob.IMAGEALLARY.size());
    }

    @Test
    public void subStringBetweenTakesTheTextAfterTheLastMarker() {
        // The result is the text between the last "/" and the "." that follows it.
        assertEquals("VidTrim_1", SubStringBetween.subStringBetween("/x/VEditor/Videos/VidTrim_1.mp4", "/", "."));
        // A progress-style line with no separators: "250" lies between "frame=" and "fps=".
        assertEquals("250", SubStringBetween.subStringBetween(
                "frame=250fps=0.0q=-1.0Lsize=31kBtime=00:00:02.02", "frame=", "fps="));
        // One input has neither marker and the other lacks the end marker; both must throw
        // StringIndexOutOfBoundsException.
        for (String[] bad : new String[][] {{"no markers", "frame=", "fps="}, {"frame=250", "frame=", "fps="}}) {
            try {
                SubStringBetween.subStringBetween(bad[0], bad[1], bad[2]);
                throw new AssertionError("no exception for " + bad[0]);
            } catch (StringIndexOutOfBoundsException expected) {
                // the text lacks a marker
            }
        }
    }

    /** Installs the ffmpeg stand-in through the editor's own installer. */
    private static void installFfmpeg() {
        // get() without setup gives the activity before any lifecycle call, and only libraryAdd is
        // run on it.
        Robolectric.buildActivity(EditorActivity.class).get().libraryAdd();
        assertTrue(new File("/data/data/com.sybevan.videoeditor/ffmpeg").canExecute());
    }
}
