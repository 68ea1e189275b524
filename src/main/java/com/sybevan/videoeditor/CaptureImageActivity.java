/*
 * Grabs a single frame from a video at the trimmer's current playback position and saves it as an
 * image. onCreate reads the video path and calls videogetDuration, which opens a
 * MediaMetadataRetriever on the video and stores its duration in seconds. onCreate then loads the
 * video into the trimmer, and tapping the format label calls snapShot. snapShot reads from the
 * retriever made in onCreate, plays a shutter sound, shows the frame in a dialog, saves it through
 * Utils and closes the dialog after one second. onDestroy releases the retriever.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

import java.io.IOException;

public class CaptureImageActivity extends AppCompatActivity {

    private K4LVideoTrimmer mVideoTrimmer;
    private int currentPosition;
    private Uri uri;
    /**
     * Read from EditorActivity when the object is created, before videogetDuration runs. The
     * trimmer's maximum therefore comes from the editor's value, not from this class's own
     * origionalduration.
     */
    private float maxvalue1 = EditorActivity.origionalduration;
    /**
     * Static, so the duration measured here stays readable by other classes after this screen
     * closes. It is in seconds, for example 8450 ms gives 8.45.
     */
    public static float origionalduration;
    private int position;
    private String VideoPath;
    private SharedPreferences prefs;
    private String premium;
    private TextView format;
    private MediaMetadataRetriever retriever;

    private void initobject() {
        videogetDuration();
        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timerLine));
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration((int)maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
    }

    public void bindBackArrow() {
        ImageView back = (ImageView) findViewById(R.id.Crop_Back);
        back.setOnClickListener(new CaptureImageBackListener(this));

    }

    @Override
    public void onBackPressed() {
        EditorActivity.value = true;
        Intent intent = new Intent(CaptureImageActivity.this, EditorActivity.class);
        intent.putExtra("videofilename", VideoPath);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_from_left_in,R.anim.activity_from_left_out);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_image);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");
        Intent intent = getIntent();
        VideoPath = intent.getStringExtra("videofilename");
        uri = Uri.parse(VideoPath);
        // Must run before snapShot, because it creates the retriever that snapShot takes frames
        // from.
        videogetDuration();
        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timerLine));
        if (mVideoTrimmer != null) {
            // The cast truncates, so a maximum of 7.9 s becomes 7.
            mVideoTrimmer.setMaxDuration((int)maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        format = (TextView)findViewById(R.id.format);
        format.setOnClickListener(new SnapShotClickListener(this));

        bindBackArrow();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * A RuntimeException from setDataSource is ignored, leaving a retriever with no source. A
     * retriever made before is released first.
     */
    public void setMediaRetriver() {
        try {
            if (retriever != null) retriever.release();
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getApplicationContext(), Uri.parse(VideoPath));

        } catch (RuntimeException | IOException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the retriever opened in onCreate through videogetDuration.
            retriever.release();
        } catch (IOException ignored) {
        }
    }

    @SuppressLint("WrongConstant")
    public void snapShot() {
        // The time is in microseconds: the frame at the video's current position.
        Bitmap bitmap = retriever.getFrameAtTime(K4LVideoTrimmer.mVideoView.getCurrentPosition() * 1000L);
        // getFrameAtTime returns null when it cannot produce a frame; the user then gets a failure
        // message instead of the preview.
        if (bitmap == null) {
            Toast.makeText(CaptureImageActivity.this, R.string.snapshot_failed, Toast.LENGTH_LONG).show();

        } else {
            MediaPlayer mp = MediaPlayer.create(CaptureImageActivity.this, R.raw.camera_click);
            // The shutter sound's player is released once it has played.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
            AlertDialog.Builder snapShotBuilder = new AlertDialog.Builder(CaptureImageActivity.this, R.style.AlertDialogCustom);
            View snapShotView = getLayoutInflater().inflate(R.layout.image_focus, null);
            snapShotBuilder.setView(snapShotView);
            final AlertDialog snapDialog = snapShotBuilder.create();
            final ImageView mImageView = (ImageView) snapShotView.findViewById(R.id.imagefocused);
            mImageView.setImageBitmap(bitmap);
            snapDialog.show();
            Utils.SaveScreenShot(bitmap);
            Toast.makeText(CaptureImageActivity.this, R.string.image_save_status, Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            // The handler is created on the UI thread inside the click, and DismissDialogRunnable
            // closes the preview 1000 ms later.
            handler.postDelayed(new DismissDialogRunnable(this, snapDialog), 1000);
        }
    }
    public void videogetDuration() { //at the time of capture image
        try {
            setMediaRetriver();
            // The duration metadata is a millisecond string. If it is missing or not numeric,
            // parseLong throws and origionalduration keeps its previous value.
            long originallength = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Float division: 61234 ms becomes 61.234 s.
            origionalduration = ((float)originallength)/1000;
        } catch (NumberFormatException | Resources.NotFoundException ignored) {
        }
    }
}
