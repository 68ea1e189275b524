/*
 * Fragment listing the gallery videos, with a per-item menu that plays, edits, shares or deletes a
 * file. Playback first goes to an external viewer; if no app handles it, an in-app dialog player
 * is built and its VideoView, play button, seek bar and time labels are stored in package-visible
 * fields. The separate listener classes read and change those fields, together with mHandler,
 * updateTimeTask and clickCount, so playeractive must bind them before any of those listeners
 * runs.
 */
package com.sybevan.videoeditor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sybevan.videoeditor.ffmpeg.SubStringBetween;

import java.io.File;

public class TabVideo extends Fragment {
    int clickCount = 0;
    /**
     * Static, so each onCreateView replaces the one shared list view.
     */
    public static ListView listView;


    VideoGallaryAdapter galleryAdapter;
    /**
     * Bound to the Looper of the thread that creates the fragment; it repeats updateTimeTask.
     */
    Handler mHandler = new Handler();
    AudioManager audioManager;

    private CardView cv_wc_screen;
    private ImageButton imgEdit;
    private int screenHeight;
    private int screenWidth;
    private int ManualHeight;
    MaterialDialog deleteDialog;
    VideoView videoView;
    ImageButton playButton;
    SeekBar sbVideo;
    TextView txtDuration, txtTime;

    /**
     * Starts playback and schedules the first progress update 100 ms later.
     */
    final void playVideo() {
        videoView.start();
        updateProgressBar();
    }

    /**
     * One shared instance, so removeCallbacks in SeekBarListener can cancel the chain it reposts.
     */
    Runnable updateTimeTask = new ProgressUpdater(this);

    /**
     * Queues an update without clearing earlier ones; SeekBarListener removes the task before
     * calling this.
     */
    final void updateProgressBar() {
        mHandler.postDelayed(updateTimeTask, 100);
    }

    /**
     * Opens the delete confirmation for a gallery position; confirming deletes that path, refills
     * VIDEOGALLARY and refreshes the adapter, while cancel just closes.
     */
    public void MaterialDialogOpen(final int position) {
        deleteDialog = new MaterialDialog(getActivity());
        deleteDialog
                .setTitle(R.string.delete)
                .setMessage(R.string.delete_dialog_message)
                .setPositiveButton(R.string.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        if (Utils.VIDEOGALLARY.contains(Utils.VIDEOGALLARY.get(position)))
                        {
                            Utils.DeleteRecursive(new File(Utils.VIDEOGALLARY.get(position)));
                            // The list is emptied, then refilled by scanning the Videos folder
                            // under rootpath, so the adapter sees the post-delete contents when
                            // notified.
                            Utils.VIDEOGALLARY.clear();
                            Utils.listAllVideos(new File(Utils.rootpath + "/VEditor/Videos/"));
                            galleryAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(new DismissListener(this))
                .show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the gallery layout and binds the list to a new adapter.
        View rootView = inflater.inflate(R.layout.activity_video_gallery, container, false);

        listView = (ListView) rootView.findViewById(R.id.lstview);
        cv_wc_screen = (CardView) rootView.findViewById(R.id.cv_wc_screen);
        galleryAdapter = new VideoGallaryAdapter(getActivity());
        listView.setAdapter(galleryAdapter);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Landscape uses half the width, portrait two thirds of the height: 1080x1920 gives 1280,
        // 1920x1080 gives 960.
        ManualHeight = screenWidth > screenHeight ? screenWidth / 2 : (int) (screenHeight / (1.5));

        // The card shows only when the gallery is empty; tapping it goes to GallaryActivity.
        if (Utils.VIDEOGALLARY.size() > 0) cv_wc_screen.setVisibility(View.GONE);
        else cv_wc_screen.setVisibility(View.VISIBLE);
        cv_wc_screen.setOnClickListener(new BackToGalleryListener(this));
        listView.setOnItemClickListener(new VideoItemClickListener(this));

        return rootView;
    }

    private Utils utils = new Utils();
    private Uri uri;



    public void playeractive(final int position) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            uri = Uri.parse(Utils.VIDEOGALLARY.get(position));
            i.setDataAndType(uri, "video/*");
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // The fallback player routes hardware volume keys to the music stream and keeps the
            // AudioManager the key listener uses.
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            Dialog player = new Dialog(getActivity());
            player.requestWindowFeature(Window.FEATURE_NO_TITLE);
            player.setContentView(R.layout.activity_player);
            // Not cancelable, so back is seen only by the key listener, which pauses before
            // dismissing.
            player.setCancelable(false);
            player.show();

            // Width is the screen width less 10 px, height the ManualHeight from onCreateView.
            player.getWindow().setLayout(((screenWidth - 10)), ManualHeight);
            WindowManager.LayoutParams layoutParams1 = player.getWindow().getAttributes();
            layoutParams1.screenBrightness = 0.5f;
            player.getWindow().setAttributes(layoutParams1);
            // These fields are overwritten for each new player, so the listeners act on the
            // current dialog's views.
            videoView = (VideoView) player.findViewById(R.id.sv);
            playButton = (ImageButton) player.findViewById(R.id.myPlayPauseButton);
            sbVideo = (SeekBar) player.findViewById(R.id.sbVideo);
            txtTime = (TextView) player.findViewById(R.id.txtTime);
            txtDuration = (TextView) player.findViewById(R.id.txtDuration);
            String fileNameOnly = SubStringBetween.subStringBetween(Utils.VIDEOGALLARY.get(position), "/", ".");
            TextView title = (TextView) player.findViewById(R.id.play_video_title);

            ImageButton share = (ImageButton) player.findViewById(R.id.play_video_share);
            uri = Uri.parse(Utils.VIDEOGALLARY.get(position));
            videoView.setVideoURI(uri);
            // Playback starts at once and ProgressUpdater sets the icon from isPlaying.
            playVideo();

            // Names over 20 characters are cut to 20 plus "...", so a 25-char name shows 23
            // characters.
            if (fileNameOnly.length() > 20) title.setText(fileNameOnly.substring(0, 20) + "...");
            else title.setText(fileNameOnly);
            sbVideo.setOnSeekBarChangeListener(new SeekBarListener(this));
            playButton.setOnClickListener(new PlayPauseListener(this));

            ((ImageButton) player.findViewById(R.id.play_video_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog first; edit then sets Utils.forAct, passes the path as
                    // "videofilename" to EditorActivity and finishes the host activity.
                    player.dismiss();
                    Utils.forAct = true;
                    Intent e = new Intent(getActivity(), EditorActivity.class);
                    e.putExtra("videofilename", Utils.VIDEOGALLARY.get(position));
                    startActivity(e);
                    getActivity().finish();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button closes the player and opens the delete confirmation for the same
                    // position.
                    player.dismiss();
                    MaterialDialogOpen(position);
                }
            });

            // Every key is consumed because this always returns true. Only back, volume up and
            // volume down do anything. Volume keys adjust STREAM_MUSIC and show the volume panel.
            player.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        videoView.pause();
                        player.dismiss();
                        playButton.setBackgroundResource(R.drawable.icon_pause);
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    }

                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    }
                    return true;
                }
            });

        }
    }

}
