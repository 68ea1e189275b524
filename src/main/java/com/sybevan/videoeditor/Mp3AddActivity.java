/*
 * Lets the user pick an audio track, preview it, choose a range on it and save a copy of the video
 * with that audio. onCreate reads the video URI and binds the views. A pick click opens the audio
 * picker; onActivityResult resolves the path, and initAudioDetails starts playback and attaches
 * the helper listeners, which read and write this activity's package-visible fields. The done
 * click fills any Utils range values still at zero and runs VIDEOtoMP3 off the main thread; its
 * completion dialog leads to the main screen. Back reopens the editor with the same video.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.RangeSeekBarAudio;
import com.sybevan.videoeditor.ffmpeg.cmdClass;
import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Mp3AddActivity extends AppCompatActivity implements View.OnClickListener {

    String outputPath;
    ImageView doneVideo;
    private SharedPreferences prefs;
    ImageButton btnRemoveAudio, playPauseButton;
    TextView txtRangeStart, txtRangeEnd, pickAudioButton, txtTimeSet;
    SeekBar seekAudioBar;
    boolean showRemainingTime;
    private TextView txtAudioPath;
    /**
     * Request code that onActivityResult matches to recognise the audio pick.
     */
    public final int LOAD_AUDIO_GALLARY = 1;
    /**
     * Path from getRealPathFromURI. It is null until a pick resolves, and RemoveAudioClickListener
     * sets it back to null; the done click only saves while it is non-null.
     */
    String musicuri;
    LinearLayout audioInfoLayout, audioPanel, rangeSeekContainer;
    String videoFileName;
    /**
     * audioEnd is the track length in whole seconds, because the int milliseconds are divided by
     * 1000 before widening: 185432 ms gives 185.0.
     */
    private float audioEnd, audioStart = 0;
    private String premium;
    private Uri uri;
    /**
     * RemoveAudioClickListener resets playPauseCount; TimeToggleClickListener uses the parity of
     * timeToggleCount.
     */
    int playPauseCount = 0, timeToggleCount = 0;
    private long finalTime = 0;
    /**
     * One handler carries every progress tick, so onDestroy can cancel all pending ones at once.
     */
    private final Handler handlerAudio = new Handler();
    /**
     * Read from EditorActivity's static field when the activity is constructed; videogetDuration
     * can replace it with the metadata value in seconds.
     */
    private float maxDuration = EditorActivity.origionalduration;
    String remainTime;
    /**
     * Replaced by MediaPlayer.create on each pick. That call returns null on failure, and the
     * NullPointerException catches below handle that case.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private K4LVideoTrimmer mVideoTrimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mp3_add);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");
        // The video URI string arrives under "videofilename". It must be parsed before initobject,
        // which gives uri to the timeline view.
        Intent i = getIntent();
        videoFileName = i.getStringExtra("videofilename");
        uri = Uri.parse(videoFileName);
        initobject();
        bindBackArrow();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending PlayProgressRunnable posts before the release, so none runs against a
        // released player.
        handlerAudio.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    public void bindBackArrow() {
        ImageView backpress = findViewById(R.id.back_add_button);
        backpress.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Pauses playback, then reopens the editor with the same video name before finishing this
     * screen. The catch covers a null player left by a failed MediaPlayer.create.
     */
    public void onBackPressed() {

        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (NullPointerException ex) {
        }
        EditorActivity.value = true;
        Intent i = new Intent(this, EditorActivity.class);
        i.putExtra("videofilename", videoFileName);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        super.onBackPressed();
    }

    /**
     * Hides the pick button and shows the audio info, loads the picked track, builds a range bar
     * from 0 to audioEnd seconds, then starts playback and attaches the player controls. A failure
     * shows a toast; a failure in the second block leaves the panel without working controls.
     */
    private void initAudioDetails() {
        pickAudioButton.setVisibility(View.GONE);
        audioInfoLayout.setVisibility(View.VISIBLE);

        try {
            if (musicuri != null) {
                // Load audio media, releasing the player of an earlier pick
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(musicuri));
                // Takes the text after the last slash: /music/a.mp3 gives a.mp3. A path with no
                // slash keeps the whole string, because lastIndexOf returns -1.
                String audioFileName = musicuri.substring(musicuri.lastIndexOf("/") + 1);
                // Names longer than 20 characters are cut to 20 and end in "...mp3". Names of 1 to
                // 20 characters show in full, and an empty name clears the label.
                if (audioFileName.length() > 20) {
                    txtAudioPath.setText(audioFileName.substring(0, 20) + "...mp3");
                } else if (audioFileName.length() > 0 && audioFileName.length() <= 30) {
                    txtAudioPath.setText(audioFileName);
                } else {
                    txtAudioPath.setText("");
                }
                audioEnd = mediaPlayer.getDuration() / 1000;
                // Converted back to milliseconds for the timer text, so the label shows whole
                // seconds.
                txtRangeEnd.setText(Utils.milliSecondsToTimer((long) (audioEnd * 1000)));
            }
        } catch (StringIndexOutOfBoundsException e) {
            Toast.makeText(getApplicationContext(), R.string.videoproblem, Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), R.string.videoproblem, Toast.LENGTH_SHORT).show();
        }

        // Changes to the bar go to SeekRangeChangeListener, which updates Utils and both range
        // labels.
        RangeSeekBarAudio rangeSeekBarAudio = new RangeSeekBarAudio(audioStart, audioEnd, this);
        rangeSeekBarAudio.setOnRangeSeekBarChangeListener(new SeekRangeChangeListener(this));
        // A new bar is added on each load. The pick button is hidden until
        // RemoveAudioClickListener has emptied this container, so bars do not stack.
        rangeSeekContainer = findViewById(R.id.rangeSeek_container);
        rangeSeekContainer.addView(rangeSeekBarAudio);

        try {
            // The seek bar's max is the duration in milliseconds, which matches the units of
            // getCurrentPosition and seekTo used by the progress loop.
            seekAudioBar.setMax(mediaPlayer.getDuration());
            finalTime = mediaPlayer.getDuration();
            startTime = mediaPlayer.getCurrentPosition();
            // Playback must start before the updater runs. On a stopped player the updater resets
            // the bar to 0 and posts no tick.
            mediaPlayer.start();
            playPauseButton.setBackgroundResource(R.drawable.ic_pause_white_24px);

            startPlayProgressUpdater();
            seekAudioBar.setOnTouchListener(new SeekBarTouchListener(this));
            playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
            btnRemoveAudio.setOnClickListener(new RemoveAudioClickListener(this));
            txtTimeSet.setOnClickListener(new TimeToggleClickListener(this));

        } catch (NumberFormatException e) {
        } catch (NullPointerException | IllegalStateException e) {
            // No audio was loaded: no path was found, or the player could not be made.
            Toast.makeText(getApplicationContext(), R.string.videoproblem, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views. When the layout has a timeline trimmer, it gives it the max duration and
     * the video URI before the click listeners are set.
     */
    private void initobject() {
        audioPanel = findViewById(R.id.audio_panel);
        audioInfoLayout = findViewById(R.id.rlActivityEditorAudio);
        pickAudioButton = findViewById(R.id.pick_audio_button);
        txtTimeSet = findViewById(R.id.txt_time_set);
        playPauseButton = findViewById(R.id.playPauseButton);
        txtAudioPath = findViewById(R.id.txt_audio_path);
        btnRemoveAudio = findViewById(R.id.btn_remove_audio);
        seekAudioBar = findViewById(R.id.seek_audio_bar);
        txtRangeStart = findViewById(R.id.txt_range_start);
        txtRangeEnd = findViewById(R.id.txt_range_end);
        doneVideo = findViewById(R.id.doneVideo);
        mVideoTrimmer = findViewById(R.id.timeLine);
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxDuration);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        doneVideo.setOnClickListener(this);
        pickAudioButton.setOnClickListener(this);
    }

    /**
     * Handles the two buttons this activity registers in initobject: the audio pick and the done
     * button.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (v.getId() == R.id.pick_audio_button) {
            try {
                // Opens the MediaStore audio picker; the result comes back to onActivityResult
                // under LOAD_AUDIO_GALLARY.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, LOAD_AUDIO_GALLARY);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.videoproblem, Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() ==R.id.doneVideo){
            try {
                // Playback is paused before saving, and the catch tolerates a null player.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (NullPointerException e) {
            }
            // The output name carries the current time to the second, so saves made at different
            // seconds get different files.
            SimpleDateFormat dateformat = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy");
            String currentTimeStamp = dateformat.format(new Date());
            outputPath = Utils.rootpath+"/VEditor/Videos/VidAddMp3_"+currentTimeStamp+".mp4";

            // When both values are still zero, the video range defaults to the whole clip, 0 to
            // maxDuration seconds.
            if (Utils.MinTime == 0 && Utils.MaxTime == 0) {
                Utils.MinTime = 0;
                Utils.MaxTime = maxDuration;
                Utils.TotalTime = maxDuration;
            }
            // Likewise, an audio range left at zero defaults to the full track, 0 to audioEnd
            // seconds.
            if (Utils.AudioStartTime == 0 && Utils.AudioTotalTime == 0) {
                Utils.AudioStartTime = 0;
                Utils.AudioTotalTime = audioEnd;
            }

            if (musicuri != null) {
                new VIDEOtoMP3().execute();
            } else {
                Toast.makeText(getApplicationContext(), R.string.nomusicselect, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Resolves a picked URI to the MediaStore DATA column. If the query returns no row, null is
     * returned when the URI path is not an existing file. Otherwise a MediaStore audio row is
     * inserted with that file path as DATA, and the path is returned. A NullPointerException yields
     * null.
     */
    public String getRealPathFromURI(Context ctx, Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String filePath = uri.getPath();
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};

            // Calling loadInBackground directly runs the query synchronously on the current
            // thread, here the main thread via onActivityResult.
            CursorLoader loader = new CursorLoader(getApplicationContext(), uri, filePathColumn, null, null, null);

            cursor = loader.loadInBackground();

            if (cursor != null && cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);

                cursor.moveToFirst();
                path = cursor.getString(columnIndex);

                if (cursor != null)
                    cursor.close();

                return path;

            } else {

                File filepath = new File(uri.getPath());
                if (filepath.exists()) {
                    /*file exists*/
                } else {
                    path = null;
                    if (cursor != null)
                        cursor.close();
                    return path;
                }

                ContentValues value = new ContentValues();
                value.put(MediaStore.Audio.Media.DATA, filePath);

                ctx.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, value);
                path = filePath;

                if (cursor != null)
                    cursor.close();
                return path;
            }

        } catch (NullPointerException ex) {
        } finally {
            // This finally block closes the cursor on every path out of the method, including the
            // caught NullPointerException.
            if (cursor != null)
                cursor.close();
        }

        return path;
    }

    /**
     * Called by SeekBarTouchListener on every touch. It seeks only while playing, and the progress
     * is in milliseconds because the bar's max is the duration.
     */
    final void seekChange(View v) {
        if (mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar) v;
            mediaPlayer.seekTo(sb.getProgress());

        }
    }

    long startTime = 0;

    /**
     * Copies the player position onto the seek bar. While playing, it posts PlayProgressRunnable
     * one second later, and that runnable calls back here, so the loop lasts until playback stops.
     * Then the bar resets to 0 and no further tick is posted.
     */
    @SuppressLint("WrongConstant")
    public void startPlayProgressUpdater() {
        try {
            seekAudioBar.setProgress(mediaPlayer.getCurrentPosition());
            if (mediaPlayer.isPlaying()) {
                Runnable notification = new PlayProgressRunnable(this);
                handlerAudio.postDelayed(notification, 1000);
            } else {
                mediaPlayer.pause();
                seekAudioBar.setProgress(0);
            }
        } catch (NumberFormatException e) {
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), R.string.videoproblem, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request loads nothing. musicuri can come back null, and
        // initAudioDetails then skips loading the track.
        if (requestCode == LOAD_AUDIO_GALLARY && resultCode == RESULT_OK) {
            Uri selectedAudioUri = data.getData();
            musicuri = getRealPathFromURI(getApplicationContext(), selectedAudioUri);
            initAudioDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the duration metadata in milliseconds and stores it in seconds: "12500" gives 12.5.
     */
    public void videogetDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getApplicationContext(), Uri.parse(videoFileName));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            maxDuration = (Long.parseLong(time)) / 1000.0F;
        } catch (IllegalArgumentException ex) {

        }
    }

    /**
     * Runs cmdClass.videoTOaddaudio on the video, musicuri and outputPath off the main thread,
     * with a progress display around it. When it finishes, it shows a success dialog.
     */
    @SuppressLint("StaticFieldLeak")
    class VIDEOtoMP3 extends AsyncTask<String, Void, String> {

        /**
         * Kept so that ExitDialogClickListener can reach the activity through the task.
         */
        final Mp3AddActivity activity = Mp3AddActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.DisplayProgress(Mp3AddActivity.this, getResources().getString(R.string.saveproject));
        }

        protected String doInBackground(String... params) {
            cmdClass.videoTOaddaudio(videoFileName, musicuri, outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Utils.CloseProgress();
            // The dialog opens in progress type and switches to success type after its texts and
            // confirm listener are set. It cannot be cancelled, so it closes through the confirm
            // button.
            SweetAlertDialog pDialog = new SweetAlertDialog(Mp3AddActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setTitleText(getResources().getString(R.string.videoadddone))
                    .setConfirmText(getResources().getString(R.string.donebtndialog))
                    .setConfirmClickListener(new ExitDialogClickListener(this))
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

        }

    }

}
