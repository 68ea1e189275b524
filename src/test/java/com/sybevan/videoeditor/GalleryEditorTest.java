package com.sybevan.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picking a device video (GallaryActivity) and the editor screen (EditorActivity). */
@RunWith(RobolectricTestRunner.class)
public class GalleryEditorTest {
    private static final String FFMPEG = "/data/data/com.sybevan.videoeditor/ffmpeg";

    @Test
    public void galleryListsDeviceVideosNewestFirstAndOpensTheEditor() throws Exception {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        media.paths.add("/sdcard/DCIM/old.mp4");
        media.paths.add(null);
        media.paths.add("/sdcard/DCIM/new.mp4");
        MergeVideoActivity.fromGallery = false;
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.videogallery).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GallaryActivity.class.getName(), open.getComponent().getClassName());

        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class, open).setup().get();
        settle();
        GridView grid = gallery.findViewById(R.id.gallary_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("new", name(grid, 0));
        assertEquals("old", name(grid, 1));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/old.mp4", next.getStringExtra("videofilename"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryPickingForMergeReturnsThePath() throws Exception {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        media.paths.add("/sdcard/DCIM/clip.mp4");
        MergeVideoActivity.fromGallery = true;
        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        settle();
        GridView grid = gallery.findViewById(R.id.gallary_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf(gallery).getResultIntent().getStringExtra("videofilemerge"));
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertTrue(gallery.isFinishing());
        assertFalse(MergeVideoActivity.fromGallery);
    }

    @Test
    public void galleryBackGoesToTheMergeOrToMyCreations() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MergeVideoActivity.fromGallery = true;
        GallaryActivity forMerge = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        forMerge.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(forMerge).getResultCode());
        assertEquals("", shadowOf(forMerge).getResultIntent().getStringExtra("videofilemerge"));
        assertNull(shadowOf(forMerge).getNextStartedActivity());
        assertTrue(forMerge.isFinishing());
        assertFalse(MergeVideoActivity.fromGallery);

        GallaryActivity plain = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        plain.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void galleryWithoutReadAccessShowsItsEmptyView() throws Exception {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        media.paths.add("/sdcard/DCIM/clip.mp4");
        media.refused = true;
        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        settle();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gallary_grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallary_empty).getVisibility());
    }

    @Test
    public void editorInstallsFfmpegPreviewsAndPlays() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "160x120");
        new File(FFMPEG).delete();
        EditorActivity editor = TestSupport.openEditor(video);
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("ffmpeg")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(FFMPEG).toPath()));
        }
        assertEquals(2.0f, EditorActivity.origionalduration, 0.001f);
        assertEquals("00:02", ((TextView) editor.findViewById(R.id.timeLeft)).getText().toString());
        GridView tools = editor.findViewById(R.id.gv);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // every cell holds a two-line label, so that the row is as tall as "Video to Audio"
            TextView label = tools.getChildAt(i).findViewById(R.id.tool_label);
            assertTrue(label.getText().toString(), label.getHeight() >= 2 * label.getLineHeight());
        }
        View thumbnail = editor.findViewById(R.id.thumbnails);
        View play = editor.findViewById(R.id.btnPlay);
        VideoView preview = editor.findViewById(R.id.vv_video);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());

        play.performClick();
        assertEquals(View.INVISIBLE, thumbnail.getVisibility());
        assertEquals(video, shadowOf(preview).getVideoURIString());
        assertTrue(preview.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        shadowOf(preview).setDuration(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        SeekBar seek = editor.findViewById(R.id.seekbar);
        assertEquals(2000, seek.getMax());
        seek.setProgress(1200);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(1200, preview.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("00:01", ((TextView) editor.findViewById(R.id.time)).getText().toString());

        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(preview.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertTrue(preview.isPlaying());

        editor.findViewById(R.id.backBtn).performClick();
        assertEquals(GallaryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorGridOpensEachToolWithItsExtras() throws Exception {
        String video = "/sdcard/DCIM/clip.mp4";
        TestSupport.grantStorage();
        // position -> screen, and whether it is told the position
        Object[][] tools = {
                {Mp3Activity.class, true}, {Mp3Activity.class, true}, {MergeVideoActivity.class, false},
                {FastMotionActivity.class, true}, {Mp3Activity.class, true}, {Mp3Activity.class, true},
                {Mp3Activity.class, true}, {CaptureAutomatic.class, false}, {FastMotionActivity.class, true},
                {FastMotionActivity.class, true}, {FastMotionActivity.class, true}, {TouchDragActivity.class, true},
                {TouchDragActivity.class, true}, {Mp3AddActivity.class, false}, {SplitVideoActivity.class, true},
                {VideoFormateActivity.class, true}, {CaptureImageActivity.class, true}};
        for (int position = 0; position < tools.length; position++) {
            EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                    new Intent().putExtra("videofilename", video)).setup().get();
            GridView grid = editor.findViewById(R.id.gv);
            assertEquals(tools.length, grid.getAdapter().getCount());
            grid.performItemClick(grid, position, position);
            Intent next = shadowOf(editor).getNextStartedActivity();
            String at = "position " + position;
            assertEquals(at, ((Class<?>) tools[position][0]).getName(), next.getComponent().getClassName());
            assertEquals(at, video, next.getStringExtra("videofilename"));
            assertEquals(at, tools[position][1], next.hasExtra("position"));
            if (next.hasExtra("position")) {
                assertEquals(at, position, next.getIntExtra("position", -1));
            }
            assertTrue(at, editor.isFinishing());
        }
    }

    @Test
    public void editorTakesASharedVideo() throws Exception {
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "160x120");
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        media.paths.add(video);
        TestSupport.grantStorage();
        Uri item = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0);
        assertEquals(video, pathOpenedBy(share(item)));
        assertEquals(video, pathOpenedBy(share(Uri.fromFile(new File(video)))));
    }

    @Test
    public void editorWithoutAVideoGoesToTheGallery() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        TestSupport.grantStorage();
        Uri unknown = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 5);
        for (Intent intent : new Intent[]{new Intent(), share(unknown)}) {
            ShadowToast.reset();
            EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
            assertEquals("No video to edit", ShadowToast.getTextOfLatestToast());
            assertEquals(GallaryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertTrue(editor.isFinishing());
        }
    }

    private static Intent share(Uri uri) {
        return new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri);
    }

    /** Opens the editor with the intent and gives the video path that its trim tool is handed. */
    private static String pathOpenedBy(Intent intent) {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        GridView grid = editor.findViewById(R.id.gv);
        grid.performItemClick(grid, 1, 1);
        return shadowOf(editor).getNextStartedActivity().getStringExtra("videofilename");
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.gallary_item_name)).getText().toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The device's MediaStore: the DATA paths of its videos, oldest first (ids are list indexes);
     * sorts newest first when asked by date_added DESC, and refuses every query when refused is set.
     */
    private static final class MediaProvider extends ContentProvider {
        final List<String> paths = new ArrayList<>();
        boolean refused;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (refused) {
                throw new SecurityException("storage permission refused");
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                int id = (int) ContentUris.parseId(uri);
                if (id < paths.size()) {
                    cursor.addRow(new Object[]{paths.get(id)});
                }
                return cursor;
            }
            List<String> rows = new ArrayList<>(paths);
            if ((MediaStore.Video.Media.DATE_ADDED + " DESC").equals(sortOrder)) {
                Collections.reverse(rows);
            }
            for (String path : rows) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
