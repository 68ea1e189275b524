package com.sybevan.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.sybevan.videoeditor.ffmpeg.RangeSeekBarAudio;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Test media made with Debian's ffmpeg, and the ways into the app's screens that the tests share. */
final class TestSupport {
    private TestSupport() {
    }

    /** Grants the storage permissions that the screens ask for. */
    static Application grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /** A test video (colour bars and a tone) on the external storage, known to the metadata shadow. */
    static String makeVideo(String name, int seconds, String size) throws Exception {
        return makeVideo(name, seconds, size, 25, "");
    }

    /** The same at the given frame rate, its picture passed through the given filters (",f1,f2" or ""). */
    static String makeVideo(String name, int seconds, String size, int rate, String filters) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        run("/usr/bin/ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=" + size + ":rate=" + rate + filters,
                "-f", "lavfi", "-i", "sine=duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return knownDuration(file.getPath(), seconds);
    }

    /** Gives the metadata shadow the clip's length, for both ways in which the app opens a clip. */
    static String knownDuration(String path, int seconds) {
        String duration = String.valueOf(seconds * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        return path;
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertTrue(String.join(" ", command), process.waitFor() == 0);
    }

    /** Idles the main looper until the condition holds, for at most the given seconds. */
    static void waitFor(int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the main screen (it makes the VEditor folders), then the editor on the video, as the
     * gallery does, and waits until the editor has installed its ffmpeg.
     */
    static EditorActivity openEditor(String videoPath) throws Exception {
        grantStorage();
        Robolectric.buildActivity(MainActivity.class).setup();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra("videofilename", videoPath)).setup().get();
        final File ffmpeg = new File("/data/data/com.sybevan.videoeditor/ffmpeg");
        waitFor(20, () -> ffmpeg.canExecute());
        return editor;
    }

    /** Taps a tool of the editor's grid and starts the screen that it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTool(String videoPath, int position) throws Exception {
        EditorActivity editor = openEditor(videoPath);
        GridView grid = (GridView) editor.findViewById(R.id.gv);
        grid.performItemClick(grid, position, position);
        Intent next = shadowOf(editor).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits for the success dialog that every tool shows once its ffmpeg run has ended, and returns it. */
    static SweetAlertDialog awaitSuccess() throws Exception {
        waitFor(120, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof SweetAlertDialog && d.isShowing()
                    && ((SweetAlertDialog) d).getAlertType() == SweetAlertDialog.SUCCESS_TYPE;
        });
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the tool's success dialog, which is to close the screen and open MainActivity. */
    static void confirmLeadsToMain(Activity screen) {
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(done.isShowing());
    }

    /** The range bar under the view (a tool screen's trimmer), or null. */
    static View findBar(View view) {
        if (view instanceof RangeSeekBarAudio) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View bar = findBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** A one-finger drag from (x0, y0) to (x1, y1). */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** ffprobe's answer for the file, one line a stream, as comma separated values. */
    static String probe(File file, String... entries) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(entries));
        command.addAll(Arrays.asList("-of", "csv=p=0", file.getPath()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "-show_entries", "format=duration"));
    }

    /** The newest file in VEditor/<folder> whose name starts with the prefix, or null. */
    static File output(String folder, String prefix) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "VEditor/" + folder).listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(prefix) && f.length() > 0
                        && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
