/*
 * Screen that previews a chosen video on a trimming timeline and runs one of five processing jobs
 * on it, chosen by the position extra: 0 audio, 1 trim, 4 GIF, 5 mute, 6 reverse. Pressing the
 * done button stamps a time string, fills Utils.MinTime/MaxTime with the full duration when no
 * range is set, and starts the matching AsyncTask. Each task reads videoFileName and timestamp
 * from this activity and writes its output path back into the package-private fields. Each task's
 * success path calls showSavedDialog, whose confirm button returns to MainActivity and tries to
 * show the interstitial ad that onResume loads. Back returns to EditorActivity with the same
 * video.
 */
package com.sybevan.videoeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Mp3Activity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Video path or URI string from the launching intent; passed unchanged to every processing
     * task and back to EditorActivity.
     */
    String videoFileName;
    private int position;
    /**
     * Set by the audio, trim, mute and reverse tasks in onPreExecute and read in their
     * doInBackground, so it names the current job's output file.
     */
    String outputFilePath;
    private ImageView doneVideo;
    private TextView textView1;
    private SharedPreferences prefs;
    private String premium;
    private InterstitialAd interstitialAdFB;
    private Uri uri;
    /**
     * Read from EditorActivity's static duration when this activity is instantiated, before
     * onCreate runs; it caps the trimmer and is the default end of the range.
     */
    private float maxvalue1 = EditorActivity.origionalduration;
    private K4LVideoTrimmer mVideoTrimmer;
    /**
     * timestamp is reset on each done click and used to name outputs; paletteFilePath and
     * gifFilePath are filled in turn by the two GIF tasks.
     */
    String timestamp,paletteFilePath,gifFilePath;

    private void initobject() {
        textView1 = (TextView) findViewById(R.id.textView1);
        if (position == 0) {
            textView1.setText(R.string.convert_to_audio);
        } else if (position == 1) {
            textView1.setText(R.string.trimmer);
        } else if (position == 6) {
            textView1.setText(R.string.reverse);
        } else if (position == 5) {
            textView1.setText(R.string.mute);
        } else if (position == 4) {
            textView1.setText(R.string.video_2_gif);
        }
        doneVideo = (ImageView) findViewById(R.id.doneVideo);
        doneVideo.setOnClickListener(this);
        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

        if (mVideoTrimmer != null) {
            //set maximum duration of the video
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
    }


    /**
     * Builds a new interstitial and starts loading it; the listener only logs load and error
     * events, so displaying is left to showFBInterstitial.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad inAd) {
            }
            @Override
            public void onInterstitialDismissed(Ad inAd) {
            }
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("test", " " + error.getErrorMessage());
            }



            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("iuji", "adloaded");
            }



            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAdFB.loadAd();
    }

    final void showFBInterstitial() {
        // Shows nothing before onResume has created the ad or while it is still loading, so a slow
        // or failed load is skipped without error.
        if(interstitialAdFB !=null &&interstitialAdFB.isAdLoaded()){
            interstitialAdFB.show();
        }
    }


    public void showSavedDialog(String title) {
        // Opens as a spinner, then changeAlertType turns it into a success dialog with the title
        // and an OK button; since it cannot be cancelled, the confirm listener is the way out.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setTitleText(getResources().getString(R.string.file_save_in) + " " + title)
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(
                        new ReturnToMainDialogListener(
                                this
                        )
                ).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

    }








    public void bindBackArrow() {
        ImageView image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(new BackButtonClickListener(
                this
        ));

    }


    @Override
    public void onBackPressed() {
        // Set before EditorActivity is started, so the flag is in place when that screen reads it.
        EditorActivity.value = true;
        Intent mIntent = new Intent(Mp3Activity.this, EditorActivity.class);
        mIntent.putExtra("videofilename", videoFileName);
        startActivity(mIntent);
        finish();
        // Called right after finish so the custom animations replace the default transition for
        // this exit.
        overridePendingTransition(R.anim.start_anim, R.anim.end_anim);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.doneVideo) {

            // Example: a click at 14:05:09 gives a string starting 14-05-09_ followed by
            // day-month-year; dashes and an underscore keep it usable in file names. Resolution is
            // one second, so two jobs in the same second share a name.
            timestamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date());
            // Both zero is treated as no range chosen, so the whole clip is used: a duration of
            // 30.5 gives MinTime 0 and MaxTime and TotalTime 30.5.
            if (Utils.MinTime == 0.0f && Utils.MaxTime == 0.0f) {
                Utils.MinTime = 0.0f;
                Utils.MaxTime = maxvalue1;
                Utils.TotalTime = maxvalue1;
            }
            // Same mapping as the title in onCreate; any other position starts nothing. The GIF
            // job starts with VideoToGifiTask, which chains into VideoToGifTask.
            if (position == 0) {
                new VideoToMp3Task(
                        this
                ).execute();
            } else if (position == 1) {
                new VideoToTrimTask(
                        this
                ).execute();
            } else if (position == 6) {
                new VideoToReverseTask(
                        this
                ).execute();
            } else if (position == 5) {
                new VideoToMuteTask(
                        this
                ).execute();
            } else if (position == 4) {
                new VideoToGifiTask(
                        this).execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");

        Intent mIntent = getIntent();
        videoFileName = mIntent.getStringExtra("videofilename");
        // Defaults to 0, the audio job, when the extra is absent.
        position = mIntent.getIntExtra("position", 0);

        // Uri.parse throws on null, so the launching intent must carry the videofilename extra.
        uri = Uri.parse(videoFileName);
        textView1 = (TextView) findViewById(R.id.textView1);

        // Positions outside 0, 1, 4, 5 and 6 leave the layout's default title text.
        if (position == 0) {
            textView1.setText(R.string.convert_to_audio);
        } else if (position == 1) {
            textView1.setText(R.string.trimmer);
        } else if (position == 6) {
            textView1.setText(R.string.reverse);
        } else if (position == 5) {
            textView1.setText(R.string.mute);
        } else if (position == 4) {
            textView1.setText(R.string.video_2_gif);
        }

        doneVideo = (ImageView) findViewById(R.id.doneVideo);
        doneVideo.setOnClickListener(this);

        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

        // When the layout has the timeline view, it gets the duration cap and the video to
        // preview.
        if (mVideoTrimmer != null) {
            //set maximum duration of the video
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        bindBackArrow();
    }





    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ad is requested on every resume, replacing the previous instance, so
        // showFBInterstitial uses the latest load.
        loadFBInterstitialAd();
    }
}
