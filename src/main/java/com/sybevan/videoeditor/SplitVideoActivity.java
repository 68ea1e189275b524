/*
 * Screen for splitting a video into 2 to 10 equal parts. onCreate reads the path from the
 * "videofilename" extra, loads it into the trimmer view and wires the split label. The label opens
 * a dialog whose spinner sets segmentCount and whose confirm button turns it into segmentDuration
 * in whole seconds. The done button fills the static trim bounds if they are unset and starts
 * SplitVideoTask, which reads videoPath, segmentDuration and outputPath from this activity, so the
 * dialog must be confirmed first for a non-zero duration.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;


public class SplitVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView doneVideo;

    private K4LVideoTrimmer mVideoTrimmer;
    private Spinner spinner;
    private TextView format;
    private Uri uri;

    /**
     * Captured once at construction from the editor's static full duration, so later changes to
     * that value don't reach this field.
     */
    private float maxvalue1=EditorActivity.origionalduration;
    String videoPath;
    String  outputPath;
    int segmentDuration;
    /**
     * Written by SplitCountSelectedListener and stays 0 until the spinner delivers a selection.
     */
    int segmentCount;
    private int position;
    private String  timeStamp;


    /**
     * Binds the done button and gives the trimmer its maximum duration and source URI, but only if
     * the trimmer view exists. onCreate performs the same steps inline.
     */
    private void initobject() {
        doneVideo =  findViewById(R.id.done_optimizer);
        doneVideo.setOnClickListener(this);
        mVideoTrimmer =  findViewById(R.id.put);

        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }

    }

    public void bindBackArrow() {
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new BackButtonClickListener(this));

    }


    /**
     * Sets the editor's static flag and reopens the editor with the same path under the key that
     * onCreate reads. It then finishes this screen with the custom transition.
     */
    @Override
    public void onBackPressed() {
        EditorActivity.value=true;
        Intent mainIntent = new Intent(SplitVideoActivity.this, EditorActivity.class);
        mainIntent.putExtra("videofilename", videoPath);
        startActivity(mainIntent);



        SplitVideoActivity.this.finish();
        overridePendingTransition(R.anim.start_in, R.anim.start_out);
        super.onBackPressed();

    }


    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {

            case  R.id.done_optimizer:



                // Both bounds still being zero means no trim range was chosen, so the whole video
                // from 0 to maxvalue1 is used; any other pair of bounds is kept.
                if (Utils.MinTime==0.0f && Utils.MaxTime==0.0f)
                {
                    Utils.MinTime=0.0f;
                    Utils.MaxTime=maxvalue1;
                    Utils.TotalTime=maxvalue1;
                }
                new SplitVideoTask(this).execute();

                break;


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.split_layout);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove","");

        Intent intent = getIntent();

        videoPath = intent.getStringExtra("videofilename");
        // Used as the trimmer source, while the raw string goes to the split task.
        uri =Uri.parse(videoPath);

        doneVideo =  findViewById(R.id.done_optimizer);
        doneVideo.setOnClickListener(this);
        mVideoTrimmer =  findViewById(R.id.put);

        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxvalue1);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }

        format = (TextView) findViewById(R.id.split_task);
        // Tapping the split label opens the count dialog built in splitVideo.
        format.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                splitVideo();
            }
        });
        bindBackArrow();

    }


    private SharedPreferences prefs;
    private String premium;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("ResourceType")
    public void splitVideo()
    {
        TextView text;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,R.style.AppThemeLight);
        LayoutInflater inflater = this.getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.split_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();

        spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        // The order must match SplitCountSelectedListener, which maps position p to count p + 2.
        String[] items = new String[]{"2", "3", "4", "5", "6", "7","8","9","10"};
        final Button done = (Button) dialogView.findViewById(R.id.split_name);
        //show the video length
        text = (TextView) dialogView.findViewById(R.id.split_txt);
        // Appends the full duration truncated to whole seconds; for example, 95.6 becomes 95.
        text.setText(getResources().getString(R.string.split_video_len_msg)+(int) EditorActivity.origionalduration);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new SplitCountSelectedListener(this));

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rounded up to whole seconds, e.g. a 95.6 s video in 4 parts gives 24 s segments.
                int duration = (int) Math.ceil(EditorActivity.origionalduration / segmentCount);
                // SplitVideoTask reads this value later. If the segment is at least the
                // whole-second length, the dialog stays open and Utils.SplitVideo gets the whole
                // number of segments; for example, a 1.5 s video in 2 parts gives ceil(0.75) = 1,
                // then 1 <= 1, so SplitVideo = (int)(1.5 / 1) = 1.
                SplitVideoActivity.this.segmentDuration =duration;
                // The dialog closes only when the whole-second length exceeds one segment, e.g. 95
                // > 24.
                if (!((int)EditorActivity.origionalduration <= duration))
                    dialog.dismiss();
                else
                    Utils.SplitVideo=(int)(EditorActivity.origionalduration/duration);

            }
        });

        dialog.show();
    }

}
