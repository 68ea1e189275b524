/*
 * Checks the rules behind the editor's tools using Robolectric shadows instead of real media. clip
 * registers a path with a fixed LENGTH duration and one frame of a chosen size in the metadata
 * shadow, and TestSupport.openTool opens a tool screen for that path at a given position. Tests
 * that press a tool's done button first swap the AsyncTask executor for one that drops tasks, so
 * the fields set by the click can be read with no conversion running; they then call
 * Utils.CloseProgress and remove the override. The static gallery lists on Utils are cleared
 * before listing because the list calls add to them.
 */
package com.sybevan.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.sybevan.videoeditor.trimvideo.view.VideoInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The rules that the tools and lists rest on: times, list filters, spinner choices, sizes and refused input. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void timesAreShownAsHoursMinutesSecondsAndProgressWorksInWholeSeconds() {
        // Worked cases: 65000 ms is 1 min 5 s; 3599999 ms drops its last 999 ms to give 59:59;
        // from 3600000 ms an unpadded hour field is added.
        long[] times = {65000, 600000, 3599999, 3600000, 3725000};
        String[] shown = {"01:05", "10:00", "59:59", "1:00:00", "1:02:05"};
        for (int i = 0; i < times.length; i++) {
            assertEquals(shown[i], Utils.milliSecondsToTimer(times[i]));
            assertEquals(shown[i], Utils.milliSecondsToTimerReverse(times[i]));
        }
        Utils utils = new Utils();
        // 30.5 s of 120 s is 25.4 %, which is kept as 25.
        assertEquals(25, utils.getProgressPercentage(30500, 120000));
        // 25 % of 120 s is 30 s.
        assertEquals(30000, utils.progressToTimer(25, 120000));
        // 33 % of 10.5 s is 3.465 s, yet 3000 is expected, so the result is given in whole
        // seconds.
        assertEquals(3000, utils.progressToTimer(33, 10500));
    }

    @Test
    public void creationListsKeepLargeEnoughFilesNewestFirstAndDeleteTheRest() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VEditor/Audios");
        // 257 bytes is just over the audio limit, and the 20 s age makes this file the older of
        // the two kept.
        File old = file(dir, "old.mp3", 257, 20);
        File recent = file(dir, "new.mp3", 257, 10);
        // At 256 bytes the file is at the limit, and listAllAudios deletes it instead of listing
        // it.
        File tiny = file(dir, "tiny.mp3", 256, 0);
        // The file is large enough, but its upper-case extension keeps it out of both the listing
        // and the deletion.
        File upper = file(dir, "loud.MP3", 2000, 0);
        Utils.AUDIOGALLARY.clear();
        // An entry that is already present stays first, which shows that listing appends to the
        // list.
        Utils.AUDIOGALLARY.add("earlier");
        Utils.listAllAudios(dir);
        assertEquals(Arrays.asList("earlier", recent.getPath(), old.getPath()), Utils.AUDIOGALLARY);
        assertFalse(tiny.exists());
        assertTrue("only .mp3 names are looked at", upper.exists());

        dir = new File(Environment.getExternalStorageDirectory(), "VEditor/Images");
        // For images the limit is 100 bytes, and a .gif counts as an image.
        File gif = file(dir, "a.gif", 101, 20);
        File jpg = file(dir, "b.jpg", 101, 10);
        tiny = file(dir, "c.png", 100, 0);
        Utils.IMAGEGALLARY.clear();
        Utils.listAllFiles(dir);
        assertEquals(Arrays.asList(jpg.getPath(), gif.getPath()), Utils.IMAGEGALLARY);
        assertFalse(tiny.exists());

        dir = new File(Environment.getExternalStorageDirectory(), "VEditor/Videos");
        old = file(dir, "VidTrim_1.mp4", 257, 20);
        recent = file(dir, "VidMute_2.mp4", 257, 10);
        tiny = file(dir, "VidRotate_3.mp4", 256, 0);
        Utils.VIDEOGALLARY.clear();
        Utils.listAllVideos(dir);
        // A missing folder must add nothing and must not throw.
        Utils.listAllVideos(new File(dir, "missing"));
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), Utils.VIDEOGALLARY);
        assertFalse(tiny.exists());
    }

    @Test
    public void clipRangesAreReplacedByIndexNotByValue() {
        VideoInfo info = new VideoInfo();
        // Each value goes to both lists, so each list holds [5, 1, 9].
        for (int value : new int[] {5, 1, 9}) {
            info.setVideomaxvalue(value);
            info.setVideominvalue(value);
        }
        // Removal works by index: index 1 in the max list and index 0 in the min list. Removing
        // the value 0 from the min list would remove nothing and would give [3, 5, 1, 9].
        info.removeVideomaxvalue(1);
        info.addVideomaxvalue(1, 7);
        info.removeVideominvalue(0);
        info.addVideominvalue(0, 3);
        assertEquals(Arrays.asList(5, 7, 9), info.getVideomaxvalue());
        assertEquals(Arrays.asList(3, 1, 9), info.getVideominvalue());
    }

    @Test
    public void motionScreensTurnEachSpinnerEntryIntoItsFilter() throws Exception {
        String clip = clip("DCIM/motion.mp4", 320, 240);
        // Tool positions passed to openTool: 9 and 10 are read through rotateFilter and
        // resizeFilter, and 3 and 8 through speedFilter.
        int[] positions = {3, 8, 9, 10};
        // null marks the last resize choice, which is expected to use the screen's own size.
        String[][] filters = {
            {"setpts=0.667*PTS", "setpts=0.5*PTS", "setpts=0.333*PTS", "setpts=0.25*PTS", "setpts=0.2*PTS", "setpts=0.1667*PTS"},
            {"setpts=2.0*PTS", "setpts=3.0*PTS", "setpts=4.0*PTS", "setpts=5.0*PTS", "setpts=6.0*PTS"},
            {"transpose=1", "transpose=1,transpose=1", "transpose=2", "transpose=0,transpose=1"},
            {"scale=240:120", "scale=480:320", "scale=840:420", "scale=1080:720",
                "scale=120:240", "scale=320:480", "scale=420:840", "scale=720:1080", null}};
        for (int p = 0; p < positions.length; p++) {
            FastMotionActivity screen = TestSupport.openTool(clip, positions[p]);
            // The background task queued by each done click is dropped; only the filter field is
            // read.
            ShadowPausedAsyncTask.overrideExecutor(task -> { });
            Spinner spinner = (Spinner) screen.findViewById(R.id.spinner);
            // The spinner must offer exactly one entry per expected filter.
            assertEquals(filters[p].length, spinner.getCount());
            for (int i = 0; i < filters[p].length; i++) {
                spinner.setSelection(i);
                // Spinner selection callbacks are posted to the main looper, so the looper is
                // drained before the done click reads the choice.
                idle();
                screen.findViewById(R.id.iv_done_video).performClick();
                Utils.CloseProgress();
                String filter = positions[p] == 9 ? screen.rotateFilter
                        : positions[p] == 10 ? screen.resizeFilter : screen.speedFilter;
                String expected = filters[p][i] != null ? filters[p][i]
                        : "scale=" + screen.screenWidth + ":" + screen.screenHeight;
                assertEquals(positions[p] + "/" + i, expected, filter);
            }
            // Checked because the null case above compares against these fields.
            assertTrue(screen.screenWidth > 0 && screen.screenHeight > 0);
            // Removes the override before the next screen is opened.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    @Test
    public void splitDialogCutsTheClipIntoTheChosenNumberOfParts() throws Exception {
        // Position 14 opens the split tool on a clip of LENGTH seconds.
        SplitVideoActivity screen = TestSupport.openTool(clip("DCIM/long.mp4", 320, 240), 14);
        screen.findViewById(R.id.split_task).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // Positions 0 to 8 give 2 to 10 parts, hence the position + 2 in the assertion.
        for (int position = 0; position < 9; position++) {
            spinner.setSelection(position);
            idle();
            // Every choice is applied through the same dialog, and the dialog must be closed once
            // the loop ends.
            dialog.findViewById(R.id.split_name).performClick();
            // the length of a part in whole seconds, rounded up: 20 s in 3 gives 7 s
            assertEquals((int) Math.ceil(LENGTH / (position + 2.0)), screen.segmentDuration);
        }
        assertFalse(dialog.isShowing());
    }

    /**
     * Each case opens its own merge screen through mergeResolution and reads the size it sets.
     */
    @Test
    public void mergeSizesEveryClipToOneSizeOfTheWidestShape() throws Exception {
        // both landscape: the smallest height, and the width that keeps the largest clip's shape
        assertEquals("160x120", mergeResolution(320, 240, 160, 120));
        // both portrait: the smallest width, and the height that keeps the largest clip's shape
        assertEquals("120x160", mergeResolution(240, 320, 120, 160));
        // largest clip square: the smallest width by the smallest height
        assertEquals("160x120", mergeResolution(320, 320, 160, 120));
    }

    @Test
    public void mistakesOnlyShowAHint() throws Exception {
        String clip = clip("DCIM/mistakes.mp4", 320, 240);
        Mp3AddActivity music = TestSupport.openTool(clip, 13);
        // Done is pressed before any music is picked.
        music.findViewById(R.id.doneVideo).performClick();
        assertEquals(music.getString(R.string.nomusicselect), ShadowToast.getTextOfLatestToast());
        // The mistake must open no SweetAlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        TouchDragActivity watermark = TestSupport.openTool(clip, 11);
        watermark.findViewById(R.id.txt_add).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.txtAddtext)).setText("");
        // An empty text is refused: a toast appears, the dialog stays open and no overlay bitmap
        // is made.
        text.findViewById(R.id.txtBtnDone).performClick();
        assertEquals(watermark.getString(R.string.txt_invalid_input), ShadowToast.getTextOfLatestToast());
        assertTrue(text.isShowing());
        assertNull(watermark.overlayBitmap);
        // a video whose frame can't be read gets no watermark run
        ((EditText) text.findViewById(R.id.txtAddtext)).setText("Hi");
        text.findViewById(R.id.txtBtnDone).performClick();
        // The tick starts the watermark step for the clip.
        watermark.findViewById(R.id.img_tick).performClick();
        assertEquals(watermark.getString(R.string.videoproblem), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        CaptureAutomatic series = TestSupport.openTool(clip, 7);
        series.findViewById(R.id.format).performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        ((EditText) interval.findViewById(R.id.intervaledittext)).setText("");
        // An empty interval is refused with a toast, and the dialog stays open.
        interval.findViewById(R.id.confirm).performClick();
        assertEquals(series.getString(R.string.enter_time_interval), ShadowToast.getTextOfLatestToast());
        assertTrue(interval.isShowing());
    }

    @Test
    public void textDialogPassesTypedKeysToItsField() throws Exception {
        TouchDragActivity watermark = TestSupport.openTool(clip("DCIM/keys.mp4", 320, 240), 11);
        watermark.findViewById(R.id.txt_add).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        EditText field = (EditText) text.findViewById(R.id.txtAddtext);
        field.setText("ab");
        // The cursor sits after "ab", so the delete key removes the "b".
        field.setSelection(2);
        // The field needs focus for the dialog to pass keys to it, and idle lets the focus change
        // settle.
        assertTrue(field.requestFocus());
        idle();
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("a", field.getText().toString());
        // Only a key-down BACK event is sent, and that alone must close the dialog.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(text.isShowing());
    }

    @Test
    public void toolsRunWithTheirDialogsDefaultsWhenTheDialogWasNotOpened() throws Exception {
        String clip = clip("DCIM/defaults.mp4", 320, 240);
        // Drops the conversion task so that only outputPath, chosen on the click, is checked.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        VideoFormateActivity format = TestSupport.openTool(clip, 15);
        format.findViewById(R.id.donevedio).performClick();
        Utils.CloseProgress();
        // With the format dialog never opened, the output name ends in .avi.
        assertTrue(format.outputPath, format.outputPath.endsWith(".avi"));
        ShadowPausedAsyncTask.overrideExecutor(null);
        // the interval dialog's own default, one second
        assertEquals(1, ((CaptureAutomatic) TestSupport.openTool(clip, 7)).intervalSeconds);
    }

    @Test
    public void musicPickedAsAFileLoadsThatFileAndEachPlayerIsFreed() throws Exception {
        File tune = file(new File(Environment.getExternalStorageDirectory(), "Music"), "tune.mp3", 2000, 0);
        // Every source the player shadow loads reports a 4000 ms duration, so any player has media
        // info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Registers MoreToolsTest.AudioStore under the media store authority to answer queries the
        // screen makes for the picked item.
        Robolectric.setupContentProvider(MoreToolsTest.AudioStore.class, MediaStore.AUTHORITY);
        Mp3AddActivity music = TestSupport.openTool(clip("DCIM/music.mp4", 320, 240), 13);
        // The player made when the screen opened; it is checked below to be released once a new
        // file is picked.
        MediaPlayer first = music.mediaPlayer;
        music.findViewById(R.id.pick_audio_button).performClick();
        // Answers the pick request that the button started with the file as a file URI.
        shadowOf(music).receiveResult(shadowOf(music).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(tune)));
        // musicuri holds the file path, not the URI.
        assertEquals(tune.getPath(), music.musicuri);
        assertTrue(music.mediaPlayer.isPlaying());
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = music.mediaPlayer;
        // onDestroy is called directly, and the player in use then must be released too.
        music.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /**
     * Length in seconds of every clip that clip makes; the split check divides it.
     */
    private static final int LENGTH = 20;

    /** The size that the merge screen picks for two clips of the given sizes, with its ffmpeg chain held back. */
    private static String mergeResolution(int w1, int h1, int w2, int h2) throws Exception {
        // The size is part of each file name, so every clip gets its own path and its own frame.
        MergeVideoActivity merge = TestSupport.openTool(clip("DCIM/first" + w1 + h1 + ".mp4", w1, h1), 2);
        merge.findViewById(R.id.btn_addVideo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(merge).getNextStartedActivityForResult();
        // The second clip's path comes back as the "videofilemerge" extra of the pick result.
        shadowOf(merge).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("videofilemerge", clip("DCIM/second" + w2 + h2 + ".mp4", w2, h2)));
        // Drops the merge task started by the done click, so only the chosen resolution is read.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        merge.findViewById(R.id.selectDone).performClick();
        Utils.CloseProgress();
        ShadowPausedAsyncTask.overrideExecutor(null);
        return merge.resolution;
    }

    /** A clip of LENGTH seconds that only the metadata shadow knows, with a frame of the given size. */
    private static String clip(String name, int width, int height) {
        String path = TestSupport.knownDuration(new File(Environment.getExternalStorageDirectory(), name).getPath(), LENGTH);
        // The frame is keyed by this URI at time 1, so each path needs its own frame.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(path), 1,
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        return path;
    }

    /** A file of the given size, last modified the given seconds ago. */
    private static File file(File dir, String name, int size, int age) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        // The listing order depends on this time, and setLastModified returns false if the time
        // could not be set.
        assertTrue(file.setLastModified(System.currentTimeMillis() - age * 1000L));
        return file;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
