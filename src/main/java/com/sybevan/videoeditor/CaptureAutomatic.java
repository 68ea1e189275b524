/*
 * Turns a video into a series of still JPEG images, one every chosen number of seconds. onCreate
 * reads the video path from the intent and loads it into the trimmer. The format label opens an
 * interval dialog whose confirm button stores intervalSeconds, and the done button runs
 * VIDEOtoIMAGES in the background. That task builds a timestamped output pattern and runs the
 * frame extraction through cmdClass. It then shows a success dialog whose confirm shows an
 * interstitial ad and returns to MainActivity. The trim range is shared through static fields on
 * Utils.
 */
package com.sybevan.videoeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;
import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;
import com.facebook.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CaptureAutomatic extends AppCompatActivity implements View.OnClickListener{

    private K4LVideoTrimmer mVideoTrimmer;
    private ImageView doneVideo;
    private String timeStamp;
    private Uri uri;
    /**
     * Copied from EditorActivity's static duration when this activity object is created, so the
     * value set there before launch is the one used.
     */
    private float maxvalue1 = EditorActivity.origionalduration;
    private int position;
    String videoPath;
    private InterstitialAd interstitialAdFB;
    private SharedPreferences prefs;
    private String premium;
    String snapSeriesPath;
    /**
     * Seconds between frames. It stays 1 until the interval dialog confirms another value, and it
     * is passed as "1/" plus the value, a frame rate of one image per interval.
     */
    int intervalSeconds = 1;
    private TextView format;

    private void initobject() {
        doneVideo = (ImageView) findViewById(R.id.doneVideo);
        doneVideo.setOnClickListener(this);

        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timerLine));
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
       }
    }
    /**
     * Called from onResume, so a new ad object is made and loaded each time the screen comes to
     * the front.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_id));
        interstitialAdFB.setAdListener(new AdLoadListener(this));
        interstitialAdFB.loadAd();

    }
    final void showFBInterstitial() {
        // Does nothing when no ad was made or it has not finished loading.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    public void bindBackArrow() {
        ImageView back = (ImageView) findViewById(R.id.Crop_Back);
        back.setOnClickListener(new BackButtonListener(this));

    }

    @Override
    public void onBackPressed() {
        // Sets EditorActivity's static flag, then relaunches the editor with the same video path
        // before finishing this screen.
        EditorActivity.value = true;
        Intent intent = new Intent(CaptureAutomatic.this, EditorActivity.class);
        intent.putExtra("videofilename",videoPath);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_from_left_in,R.anim.activity_from_left_out);

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doneVideo) {
            // When no trim range has been chosen (both ends still 0), the whole video is used: for
            // a 12.5 s video, MinTime becomes 0 and MaxTime and TotalTime become 12.5.
            if(Utils.MinTime == 0 && Utils.MaxTime == 0) {
                Utils.MinTime = 0;
                Utils.MaxTime = maxvalue1;
                Utils.TotalTime=maxvalue1;
            }
            new VIDEOtoIMAGES(this).execute();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_automatic);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videofilename");
        uri = Uri.parse(videoPath);
        doneVideo = (ImageView) findViewById(R.id.doneVideo);
        doneVideo.setOnClickListener(this);
        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timerLine));
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
        format = (TextView)findViewById(R.id.format);
        format.setOnClickListener(new SnapSeriesClickListener(this));
        bindBackArrow();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadFBInterstitialAd();
    }
    /**
     * A static nested class that holds the activity in a field; DialogConfirmListener reaches the
     * screen through that field.
     */
    static class VIDEOtoIMAGES extends AsyncTask<String,String,String>{

        final CaptureAutomatic activity;

        VIDEOtoIMAGES(CaptureAutomatic activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.DisplayProgress(activity,activity.getResources().getString(R.string.video_to_image_series));
            String timeStamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date());
            // The %d is left unformatted in the pattern to take the frame number, giving names
            // like SnapSeries_1_ plus the time under VEditor/Images in Utils.rootpath.
            activity.snapSeriesPath = Utils.rootpath + "/VEditor/Images/SnapSeries_%d_" + timeStamp + ".jpg";
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread. An interval of 2 gives the rate "1/2", one frame
            // every 2 seconds.
            cmdClass.videoTOimageseries(activity.videoPath,"1/"+activity.intervalSeconds,activity.snapSeriesPath);
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            Utils.CloseProgress();
            // The dialog starts as a progress dialog and is switched to the success type after its
            // title and confirm handler are set.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity,SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.show();
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.save_title))
                    .setConfirmText(activity.getResources().getString(R.string.ok))
                    .setConfirmClickListener(new DialogConfirmListener(this))
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
    }
    /**
     * Opens the interval dialog. The field starts at "1" with the cursor after it, and the length
     * filter allows at most two characters, so values top out at 99.
     */
    public void snapSeries() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(CaptureAutomatic.this, R.style.AlertDialogCustom);
        View mView = getLayoutInflater().inflate(R.layout.interval_dailog, null);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        final EditText mInputedittext = (EditText)mView.findViewById(R.id.intervaledittext);
        mInputedittext.setText("1");
        mInputedittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2)});
        mInputedittext.setSelection(1);
        final Button mConfirm = (Button) mView.findViewById(R.id.confirm);
        // The confirm button passes the field and dialog to IntervalConfirmListener, which writes
        // intervalSeconds on this activity.
        mConfirm.setOnClickListener(new IntervalConfirmListener(this,mInputedittext,dialog));
        dialog.show();
    }
}
