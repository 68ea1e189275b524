/*
 * Lets the user apply one transform to a video passed in by intent: speed up, slow down, resize or
 * rotate. The work runs in the background. onCreate reads the input path and a mode number, fills
 * the spinner with that mode's choices and wires the trimmer view and the Done button.
 * SpeedSelectListener writes the chosen spinner index into selectedSpeedIndex. On Done, onClick
 * stamps the time and starts the matching AsyncTask, whose onPreExecute turns that index into an
 * FFmpeg filter string and an output path. When the work returns, a success dialog leads to
 * MainActivity and may show a Facebook interstitial on the way.
 */
package com.sybevan.videoeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;
import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FastMotionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView doneVideo;
    private K4LVideoTrimmer mVideoTrimmer;
    private InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    /**
     * speedFilter, the resize and rotate filters, outputVideoPath and timestamp are written on the
     * UI thread in onClick and onPreExecute, then read by doInBackground. inputVideoPath comes
     * from the launching intent and is also handed back to EditorActivity on back.
     */
    String speedFilter, inputVideoPath, outputVideoPath, timestamp;
    /**
     * selectedSpeedIndex holds the spinner position and is kept by SpeedSelectListener. Each task
     * reads it against its own option list. The screen size is stored only for the custom resize
     * choice.
     */
    int selectedSpeedIndex, screenWidth, screenHeight;
    /**
     * Full clip length copied from EditorActivity. It is the trimmer's maximum and the default
     * trim range when none was set.
     */
    private float maxvalue1;
    private String[] spinnerarray;
    private Spinner spinner;
    private ArrayAdapter spinnerArrayAdapter;
    String resizeFilter, rotateFilter;
    private SharedPreferences prefs;
    private String premium;
    private Uri uri;
    /**
     * Mode number from the launching intent: 3 is fast, 8 is slow, 10 is resize and 9 is rotate.
     * It picks both the spinner choices and the task run on Done.
     */
    private int position;
    private TextView textView1, txtlable;

    public FastMotionActivity() {
        // Reads the static duration when the object is built, before onCreate, so EditorActivity
        // has to set it before launching this screen.
        maxvalue1 = EditorActivity.origionalduration;
    }
    
    /**
     * Repeats the view setup that onCreate does after reading the intent, but does not bind the
     * back arrow.
     */
    private void initobject() {
        spinner = (Spinner) findViewById(R.id.spinner);
        textView1 = (TextView) findViewById(R.id.textView1);
        txtlable = (TextView) findViewById(R.id.txtlable);

        // Only modes 3, 8, 10 and 9 fill spinnerarray; the adapter below is built from whatever
        // this chain left there.
        if (position == 3) {
            textView1.setText(R.string.choose_fast_motion);
            txtlable.setText(R.string.speedup);
            spinnerarray = new String[]{"1.5x", "2x", "3x", "4x", "5x", "6x"};
        } else if (position == 8) {
            textView1.setText(R.string.choose_slow_motion);
            txtlable.setText(R.string.speeddown);
            spinnerarray = new String[]{"1/2x", "1/3x", "1/4x", "1/5x", "1/6x"};

        } else if (position == 10) {
            textView1.setText(R.string.choose_resize);
            txtlable.setText(R.string.resize);
            spinnerarray = new String[]{"240x120", "480x320", "840x420", "1080x720", "120x240", "320x480", "420x840", "720x1080", getResources().getString(R.string.custom_resolution)};

        } else if (position == 9) {
            textView1.setText(R.string.choose_rotate);
            txtlable.setText(R.string.rotate);
            spinnerarray = new String[]{"90", "180", "270", "MiR\u042foR"};
        }

        doneVideo = (ImageView) findViewById(R.id.iv_done_video);

        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

        if (mVideoTrimmer != null) {
            //set maximum duration of the video
            mVideoTrimmer.setMaxDuration(maxvalue1);
            //set the uri of the video
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        doneVideo.setOnClickListener(this);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        spinnerArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                spinnerarray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setOnItemSelectedListener(new SpeedSelectListener(this));
    }


    /**
     * Builds a new Facebook interstitial on every call and starts loading it. The listener only
     * logs load success and errors, so the ad can be shown later only if loading has finished by
     * then.
     */
    private void loadFBInterstitialAd() {
        // Instantiate the interstitial ad and load a new ad.
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));

        interstitialAdFB.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("test", " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("iuji", "adloaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAdFB.loadAd();
    }

    /**
     * Shows the ad only once it has finished loading; otherwise it does nothing, so callers need
     * no check of their own.
     */
    final void showFBInterstitial() {
        // Show the ad if it's ready
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }

    }

    /**
     * Confirm handler for the plain save dialog. It closes the dialog, opens MainActivity,
     * finishes this screen and then shows the ad if it is ready. The slide animation is set after
     * startActivity and finish so that it applies to that switch.
     */
    class DismissToMainListener implements SweetAlertDialog.OnSweetClickListener {

        private FastMotionActivity activity;

        DismissToMainListener(FastMotionActivity activity){
            this.activity = activity;
        }

            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
                activity.showFBInterstitial();
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        }

    /**
     * Shows a progress dialog that back cannot cancel, then turns it into a success dialog. The
     * title is the saved-at text followed by the task name, and OK goes on to MainActivity.
     */
    public void showSavedDialog(String type) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setTitleText(getResources().getString(R.string.video_save_at) + " " + type)
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new DismissToMainListener(this))
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

    }

    /**
     * Same flow as DismissToMainListener, but it also asks for the ad before leaving.
     */
    class DismissAdToMainListener implements SweetAlertDialog.OnSweetClickListener {

        private FastMotionActivity activity;
        DismissAdToMainListener(FastMotionActivity activity){
            this.activity = activity;
        }
        @Override
        public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
            activity.showFBInterstitial();
            activity.startActivity(
                    new Intent(activity.getApplicationContext(), MainActivity.class));
            activity.finish();
            activity.showFBInterstitial();
            activity.overridePendingTransition(R.anim.slide_from_right,
                    R.anim.slide_to_left);

        }
    }

    public void showSavedDialogWithAd(String type) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setTitleText(getResources().getString(R.string.video_save_at) + " " + type)
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new DismissAdToMainListener(this))
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

    }

    /**
     * Opens EditorActivity on the output file rather than the input, so editing continues on the
     * processed result.
     */
    public void intentEditor() {
        Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
        intent.putExtra("videofilename", outputVideoPath);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    class BackClickListener implements ImageView.OnClickListener{

        private FastMotionActivity activity;

        BackClickListener(FastMotionActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    /**
     * The back arrow behaves exactly like the system back key.
     */
    public void bindBackArrow() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads a fresh interstitial each time the screen comes to the front, so one may be ready
        // by the time a save finishes.
        loadFBInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        // Sets EditorActivity.value before the switch, then reopens EditorActivity on the original
        // input path, not on any output. This screen is finished before super.onBackPressed runs.
        EditorActivity.value = true;
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("videofilename", inputVideoPath);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_done_video:
                // Both bounds at zero mean no trim range was chosen, so the whole clip is used.
                // For a 30 s clip the range becomes 0 to 30 and TotalTime becomes 30, which the
                // speed tasks then scale.
                if (Utils.MinTime == 0 && Utils.MaxTime == 0) {
                    Utils.MinTime = 0;
                    Utils.MaxTime = maxvalue1;
                    Utils.TotalTime = maxvalue1;
                }
                // The timestamp names the output file and has to be set before a task starts,
                // because each onPreExecute builds its path from it.
                SimpleDateFormat times = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy");
                timestamp = times.format(new Date());

                // The mode picks the task; any position other than these four starts nothing.
                if (position == 3) {
                    new VIDEOtoFAST().execute();
                } else if (position == 8) {
                    new VIDEOtoSLOW().execute();
                } else if (position == 10) {
                    new VIDEOtoRESIZE().execute();
                } else if (position == 9) {
                    new VIDEOtoROTATE().execute();
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastmotion);
        // Keeps the display awake while this screen is open, including during processing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");

        Intent intent = getIntent();
        // The path arrives as a string. It is parsed into a Uri for the trimmer view, and the raw
        // string goes to the encoding tasks.
        inputVideoPath = intent.getStringExtra("videofilename");
        position = intent.getIntExtra("position", 0);
        uri = Uri.parse(inputVideoPath);

        spinner = (Spinner) findViewById(R.id.spinner);
        textView1 = (TextView) findViewById(R.id.textView1);
        txtlable = (TextView) findViewById(R.id.txtlable);

        // Each mode sets its headings and spinner labels. The label order has to match the index
        // branches in the matching task's onPreExecute.
        if (position == 3) {
            textView1.setText(R.string.choose_fast_motion);
            txtlable.setText(R.string.speedup);
            spinnerarray = new String[]{"1.5x", "2x", "3x", "4x", "5x", "6x"};
        } else if (position == 8) {
            textView1.setText(R.string.choose_slow_motion);
            txtlable.setText(R.string.speeddown);
            spinnerarray = new String[]{"1/2x", "1/3x", "1/4x", "1/5x", "1/6x"};

        } else if (position == 10) {
            textView1.setText(R.string.choose_resize);
            txtlable.setText(R.string.resize);
            spinnerarray = new String[]{"240x120", "480x320", "840x420", "1080x720", "120x240", "320x480", "420x840", "720x1080", getResources().getString(R.string.custom_resolution)};

        } else if (position == 9) {
            textView1.setText(R.string.choose_rotate);
            txtlable.setText(R.string.rotate);
            spinnerarray = new String[]{"90", "180", "270", "MiR\u042foR"};
        }

        doneVideo = (ImageView) findViewById(R.id.iv_done_video);

        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));
        // The null check lets the rest of the setup run even when the layout has no trimmer view.
        if (mVideoTrimmer != null) {
            //set maximum duration of the video
            mVideoTrimmer.setMaxDuration(maxvalue1);
            //set the uri of the video
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        doneVideo.setOnClickListener(this);
        // Display size in pixels, used as the target when the custom resolution entry is chosen.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        spinnerArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                spinnerarray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // The listener keeps selectedSpeedIndex in step with the spinner. The field starts at 0,
        // which already matches the first item.
        spinner.setOnItemSelectedListener(new SpeedSelectListener(this));
        bindBackArrow();

    }

    /**
     * Speeds up playback by scaling each frame's presentation time by a factor below 1. For
     * example, index 1 ("2x") uses 0.5, so a 30 s clip becomes 15 s. TotalFastTime stores that new
     * length in Utils.
     */
    class VIDEOtoFAST extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the filter and path set
            // here are in place for the background call.
            super.onPreExecute();
            Utils.DisplayProgress(FastMotionActivity.this, getResources().getString(R.string.fastmotion));

            // The factors are rounded reciprocals of the labels. For example, 1.5x uses 0.667, so
            // 30 s × 0.667 = 20.01 s.
            if (selectedSpeedIndex == 0) {
                speedFilter = "setpts=0.667*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * (0.667));
            } else if (selectedSpeedIndex == 1) {

                speedFilter = "setpts=0.5*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * (0.5));
            } else if (selectedSpeedIndex == 2) {

                speedFilter = "setpts=0.333*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * (0.333));
            } else if (selectedSpeedIndex == 3) {
                speedFilter = "setpts=0.25*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * 0.25);
            } else if (selectedSpeedIndex == 4) {
                speedFilter = "setpts=0.2*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * 0.2);
            } else if (selectedSpeedIndex == 5) {
                speedFilter = "setpts=0.1667*PTS";
                Utils.TotalFastTime = (float) (Utils.TotalTime * 0.1667);
            }
            outputVideoPath = Utils.rootpath + "/VEditor/Videos/VidFast_" + timestamp + ".mp4";
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread with the input path, filter and output path prepared above.
            cmdClass.videoTOfast(inputVideoPath, speedFilter, outputVideoPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // doInBackground returns null, so the progress is closed and the saved dialog appears
            // every time the call returns.
            Utils.CloseProgress();
            showSavedDialog(getResources().getString(R.string.fastmotion));

        }


    }


    /**
     * A PTS factor above 1 lengthens the clip. For example, index 0 ("1/2x") turns 30 s into 60 s.
     */
    class VIDEOtoSLOW extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.DisplayProgress(FastMotionActivity.this, getResources().getString(R.string.slowmotion));
            outputVideoPath = Utils.rootpath + "/VEditor/Videos/VidSlow_" + timestamp + ".mp4";
            // A label of "1/n x" maps to factor n, which is index plus 2. For example, index 1
            // ("1/3x") gives 3.0, and TotalSlowTime becomes 10 s × 3 = 30 s.
            if (selectedSpeedIndex == 0) {
                speedFilter = "setpts=2.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * (2.0));
            } else if (selectedSpeedIndex == 1) {

                speedFilter = "setpts=3.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * (3.0));
            } else if (selectedSpeedIndex == 2) {

                speedFilter = "setpts=4.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * (4.0));
            } else if (selectedSpeedIndex == 3) {
                speedFilter = "setpts=5.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * 5.0);
            } else if (selectedSpeedIndex == 4) {
                speedFilter = "setpts=6.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * 6.0);
            } else if (selectedSpeedIndex == 5) {
                speedFilter = "setpts=4.0*PTS";
                Utils.TotalSlowTime = (float) (Utils.TotalTime * 4.0);
            }

        }

        @Override
        protected String doInBackground(String... strings) {
            cmdClass.videoTOslow(inputVideoPath, speedFilter, outputVideoPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Utils.CloseProgress();
            showSavedDialog(getResources().getString(R.string.slowmotion));

        }

    }

    class VIDEOtoRESIZE extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.DisplayProgress(FastMotionActivity.this, getResources().getString(R.string.resizevideo) + "\n" + getResources().getString(R.string.resizing));
            // Indices 0 to 7 follow the spinner labels as width:height, so index 3 gives
            // scale=1080:720. Index 8, the custom entry, uses the display size, for example
            // scale=1080:1920 on a 1080×1920 screen.
            if (selectedSpeedIndex == 0) {
                resizeFilter = "scale=240:120";
            } else if (selectedSpeedIndex == 1) {
                resizeFilter = "scale=480:320";
            } else if (selectedSpeedIndex == 2) {
                resizeFilter = "scale=840:420";
            } else if (selectedSpeedIndex == 3) {
                resizeFilter = "scale=1080:720";
            } else if (selectedSpeedIndex == 4) {
                resizeFilter = "scale=120:240";
            } else if (selectedSpeedIndex == 5) {
                resizeFilter = "scale=320:480";
            } else if (selectedSpeedIndex == 6) {
                resizeFilter = "scale=420:840";
            } else if (selectedSpeedIndex == 7) {
                resizeFilter = "scale=720:1080";
            } else if (selectedSpeedIndex == 8) {
                resizeFilter = "scale=" + screenWidth + ":" + screenHeight;
            }
            outputVideoPath = Utils.rootpath + "/VEditor/Videos/VidResize_" + timestamp + ".mp4";
        }

        @Override
        protected String doInBackground(String... strings) {
            cmdClass.videoTOresize(inputVideoPath, resizeFilter, outputVideoPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Utils.CloseProgress();
            showSavedDialog(getResources().getString(R.string.resizevideo));

        }

    }

    class VIDEOtoROTATE extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.DisplayProgress(FastMotionActivity.this, getResources().getString(R.string.rotatevideo));
            // The index follows the labels 90, 180, 270 and mirror. The 180 case chains two
            // clockwise quarter turns in one filter.
            if (selectedSpeedIndex == 0) {
                rotateFilter = "transpose=1";  // Rotate 90 degree clockwise
            } else if (selectedSpeedIndex == 1) {
                rotateFilter = "transpose=1,transpose=1";  // Rotate 180 degrees
            } else if (selectedSpeedIndex == 2) {
                rotateFilter = "transpose=2";  // Rotate 90 degree counter-clockwise
            } else if (selectedSpeedIndex == 3) {
                rotateFilter = "transpose=0,transpose=1"; // Mirror horizontally
            }
            outputVideoPath = Utils.rootpath + "/VEditor/Videos/VidRotate_" + timestamp + ".mp4";
        }

        @Override
        protected String doInBackground(String... strings) {
            // Same background pattern as the other tasks, passing the transpose filter chosen
            // above.
            cmdClass.videoTOrotate(inputVideoPath, rotateFilter, outputVideoPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Utils.CloseProgress();
            // Unlike the other tasks, this one uses showSavedDialogWithAd, whose confirm handler
            // requests the interstitial twice.
            showSavedDialogWithAd(getResources().getString(R.string.rotatevideo));

        }

    }

}
