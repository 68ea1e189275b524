/*
 * Builds MainActivity over files written to external storage and checks what its video, audio and
 * photo tabs list. It also checks what the item dialog, the in-app player, share and delete start.
 * Each test writes its files and grants storage before building the activity. settle advances the
 * main looper 50 ms after a step so that posted work, such as rebuilding a list, runs before the
 * assertions.
 */
package com.sybevan.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** My creations (MainActivity and its tabs) and the actions of a video item. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Test
    public void tabsListTheCreationsFolders() throws Exception {
        File small = new File(TestSupport.makeVideo("VEditor/Videos/VidTrim_1.mp4", 2, "160x120"));
        // Ten bytes is under the 256-byte limit asserted below, so listing the folder removes this
        // file.
        File tooSmall = write("VEditor/Videos/VidBroken_2.mp4", 10);
        // 2000 bytes is above the limit, so the audio tab keeps this file.
        write("VEditor/Audios/Audio_3.mp3", 2000);
        // The zero-byte write creates the Images folder. ffmpeg (-y) then overwrites the file with
        // one red 64x48 frame that decodes as a picture.
        File picture = write("VEditor/Images/SnapShot_4.jpg", 0);
        TestSupport.run("/usr/bin/ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "color=red:size=64x48", "-frames:v", "1", picture.getPath());
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        assertFalse("a file of 256 bytes or less is dropped", tooSmall.exists());
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("Video Creation", ((TextView) strip.getChildAt(0)).getText().toString());
        ListView videos = tab(main, TabVideo.class).getView().findViewById(R.id.lstview);
        assertEquals(1, videos.getAdapter().getCount());
        assertEquals("VidTrim_1", ((TextView) videos.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
        assertEquals("00:02", ((TextView) videos.getChildAt(0).findViewById(R.id.videoDuration)).getText().toString());
        // The size text is the byte length divided by 1024 with integer division, so a 5000-byte
        // file shows "4 KB".
        assertEquals(small.length() / 1024 + " KB", ((TextView) videos.getChildAt(0).findViewById(R.id.videoSize)).getText().toString());
        assertEquals(View.GONE, tab(main, TabVideo.class).getView().findViewById(R.id.cv_wc_screen).getVisibility());

        ViewPager pager = main.findViewById(R.id.pager);
        // Tapping the third tab view moves the pager to page 2.
        strip.getChildAt(2).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        AdapterView<?> photos = tab(main, TabPhoto.class).getView().findViewById(R.id.tab_photo_grid);
        assertEquals(1, photos.getAdapter().getCount());
        ImageView cell = photos.getChildAt(0).findViewById(R.id.SelectionImageList);
        // the saved picture fades in over the placeholder
        TestSupport.waitFor(10, () -> cell.getDrawable() instanceof TransitionDrawable);
        // The audio list is read while page 2 is showing, so its fragment has already been created
        // by then.
        AdapterView<?> audios = tab(main, TabAudio.class).getView().findViewById(R.id.tab_audio_list);
        assertEquals(1, audios.getAdapter().getCount());
        strip.getChildAt(1).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void foldersAreMadeOnceStorageIsGranted() throws Exception {
        File videos = new File(Environment.getExternalStorageDirectory(), "VEditor/Videos");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(videos.exists());
        // Empty permission and result arrays, as after a dismissed request, must not create any
        // folder.
        main.onRequestPermissionsResult(4, new String[0], new int[0]);
        assertFalse("a refused request makes nothing", videos.exists());

        TestSupport.grantStorage();
        // Both results are 0, the value of PackageManager.PERMISSION_GRANTED, and only now are the
        // three folders made.
        main.onRequestPermissionsResult(4, new String[]{"w", "r"}, new int[]{0, 0});
        assertTrue(videos.isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "VEditor/Audios").isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "VEditor/Images").isDirectory());
    }

    @Test
    public void editOpensTheEditorOnTheVideo() throws Exception {
        String video = TestSupport.makeVideo("VEditor/Videos/VidMute_1.mp4", 2, "160x120");
        MainActivity main = openCreations();
        itemDialog(main).findViewById(R.id.editItem).performClick();
        // Edit starts EditorActivity with the file path in "videofilename" and finishes
        // MainActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("videofilename"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void playUsesAnExternalPlayer() throws Exception {
        String video = TestSupport.makeVideo("VEditor/Videos/VidMute_1.mp4", 2, "160x120");
        MainActivity main = openCreations();
        itemDialog(main).findViewById(R.id.allItem).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records any started intent by default, so the view intent for an external
        // player is what appears here.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(video), next.getData());
        assertEquals("video/*", next.getType());
    }

    @Test
    public void playWithoutAPlayerAppOpensTheInAppPlayer() throws Exception {
        String video = TestSupport.makeVideo("VEditor/Videos/VidMute_1.mp4", 2, "160x120");
        MainActivity main = openCreations();
        // Makes startActivity throw ActivityNotFoundException when no activity resolves the
        // intent. In that case the app falls back to its own player dialog.
        shadowOf(main.getApplication()).checkActivities(true);
        itemDialog(main).findViewById(R.id.allItem).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertEquals("VidMute_1", ((TextView) player.findViewById(R.id.play_video_title)).getText().toString());
        VideoView view = player.findViewById(R.id.sv);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(video, shadow.getVideoURIString());
        assertTrue(view.isPlaying());

        // Sets a 2000 ms duration, then gives 150 ms of main looper time for the player's posted
        // update to read it into the seek bar's maximum and the "00:02" text.
        shadow.setDuration(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        SeekBar seek = player.findViewById(R.id.sbVideo);
        assertEquals(2000, seek.getMax());
        assertEquals("00:02", ((TextView) player.findViewById(R.id.txtDuration)).getText().toString());
        // setProgress alone does not seek. The seek happens in onStopTrackingTouch, which moves
        // the video to 1500 ms.
        seek.setProgress(1500);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(1500, view.getCurrentPosition());

        ImageButton play = player.findViewById(R.id.myPlayPauseButton);
        // The same button toggles: the first click pauses and the second resumes.
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        play.performClick();
        assertTrue(view.isPlaying());

        // Edit in the player closes the dialog before starting the editor on the same file.
        player.findViewById(R.id.play_video_edit).performClick();
        assertFalse(player.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("videofilename"));
    }

    @Test
    public void sharesSendFileProviderUris() throws Exception {
        TestSupport.makeVideo("VEditor/Videos/VidMute_1.mp4", 2, "160x120");
        write("VEditor/Audios/Audio_3.mp3", 2000);
        MainActivity main = openCreations();
        itemDialog(main).findViewById(R.id.share).performClick();
        // The share action wraps an ACTION_SEND in a chooser. Its stream is a content URI under
        // the app's FileProvider authority, not a file path.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.sybevan.videoeditor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/VEditor/Videos/VidMute_1.mp4"));

        // the share buttons of a video row and of an audio row
        ListView videos = tab(main, TabVideo.class).getView().findViewById(R.id.lstview);
        // The row's own share button sends the same URI, typed video/mp4.
        videos.getChildAt(0).findViewById(R.id.shareButton).performClick();
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        AdapterView<?> audios = tab(main, TabAudio.class).getView().findViewById(R.id.tab_audio_list);
        // On an audio row, the videothumb view is the share control.
        audios.getChildAt(0).findViewById(R.id.videothumb).performClick();
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.sybevan.videoeditor.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/VEditor/Audios/Audio_3.mp3"));
    }

    @Test
    public void deleteAsksThenRemovesTheVideoAndRebuildsTheList() throws Exception {
        File first = new File(TestSupport.makeVideo("VEditor/Videos/VidMute_1.mp4", 2, "160x120"));
        File second = new File(TestSupport.makeVideo("VEditor/Videos/VidMute_2.mp4", 2, "160x120"));
        // The first video is made a minute older so that it is fixed after the second, even when
        // both files were written within the same second.
        first.setLastModified(second.lastModified() - 60000);
        MainActivity main = openCreations();
        ListView list = tab(main, TabVideo.class).getView().findViewById(R.id.lstview);
        assertEquals(2, list.getAdapter().getCount());

        itemDialog(main).findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the confirmation, and the file remains.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(second.exists());

        itemDialog(main).findViewById(R.id.delete).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirming deletes the first row's file, which is the newest, and the list is rebuilt
        // with one row.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse("the newest video is the first row", second.exists());
        assertTrue(first.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("VidMute_1", ((TextView) list.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
    }

    private static MainActivity openCreations() throws Exception {
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps the first row of the video tab and gives the item dialog it opens. */
    private static Dialog itemDialog(MainActivity main) {
        // performItemClick on row 0 with id 0 opens the item dialog, and the latest shown dialog
        // is returned.
        ListView list = tab(main, TabVideo.class).getView().findViewById(R.id.lstview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Finds the tab fragment by class among the activity's fragments, and fails the test if
        // that tab was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static File write(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // Creates or overwrites a zero-filled file of size bytes, after making its parent folders.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static void settle() {
        // Advances the main looper clock by 50 ms, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
