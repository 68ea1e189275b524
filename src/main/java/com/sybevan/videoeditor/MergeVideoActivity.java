/*
 * Lets the user collect up to five videos, trim each one and join them into a single file.
 * onCreate seeds the list with the video passed in the intent. The add button opens a gallery
 * screen whose result is appended, and tapping a thumbnail slot first stores the current trim
 * bounds, then loads that clip into the trimmer. Done computes one shared resolution and starts a
 * chain of AsyncTasks: each clip is processed into temp/Vid_N.mp4, the temp files are merged into
 * the Videos folder, and the temp folder is emptied. The tasks share state through videoInfo,
 * currentIndex and outputPath, so they must run one after another.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.sybevan.videoeditor.ffmpeg.cmdClass;
import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;
import com.sybevan.videoeditor.trimvideo.view.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the click listener for the add button, the done button and all five thumbnail slots,
 * telling them apart by view id.
 */
public class MergeVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to true just before the gallery screen is started and back to false once a usable path
     * comes back.
     */
    static boolean fromGallery;
    /**
     * Duration in seconds of the video most recently read by videogetDuration, used as the
     * trimmer's maximum and as a new clip's initial end bound.
     */
    private float maxvalue;
    private int videoheight;

    private View vVideoPath1, vVideoPath2, vVideoPath3, vVideoPath4, vVideoPath5;
    private ImageView videopath1, videopath2, videopath3, videopath4, videopath5;
    private K4LVideoTrimmer mVideoTrimmer;
    private String VideoPath;
    private double ratio;
    private int videowidth;
    private SharedPreferences prefs;
    private String premium;
    private ImageView doneVideo;
    private String videofilepath;
    private Uri uri;
    private ImageButton btnAddvideo;
    private Handler handler;
    /**
     * Written by each background task's onPreExecute and read by its doInBackground, so only one
     * task may be using it at a time.
     */
    String outputPath;
    /**
     * Stays null until Done computes it from the stored frame sizes.
     */
    String resolution;
    /**
     * Index of the clip being processed by the task chain; each task advances it in onPostExecute.
     */
    int currentIndex;

    private float minvalue1 ;
    private RelativeLayout seekbarlayout;
    private ArrayList videomaxvalue;
    private ArrayList videominvalue;
    /**
     * Index of the clip currently loaded in the trimmer, so its bounds can be saved before another
     * clip replaces it.
     */
    private int poss;
    private ArrayList cmdinputpath;
    private ArrayList videoWidth;
    private ArrayList videoHeight;



    /**
     * Holds per-clip lists (paths, trim bounds, frame sizes, processed output paths) addressed by
     * the same clip index.
     */
    VideoInfo videoInfo;
    private ArrayList videoinputpath;


    public MergeVideoActivity() {
        videomaxvalue = new ArrayList();
        videominvalue = new ArrayList();
        cmdinputpath = new ArrayList();
        handler = new Handler();
        minvalue1 = 0f;
        videoInfo = new VideoInfo();
        videoinputpath = new ArrayList();
        videoWidth = new ArrayList();
        videoHeight = new ArrayList();

    }


    /**
     * Records pos as the active clip and points the trimmer view at the video, using maxvalue as
     * its maximum duration; does nothing to the trimmer if the view is not in the layout.
     */
    private void initobject(String path, int pos) {

        poss = pos;
        uri = Uri.parse(path);
        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id._timeLine));
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(maxvalue);
            mVideoTrimmer.setVideoURI(uri);
            mVideoTrimmer.setVideoInformationVisibility(true);
        }

    }


    /**
     * Records a new clip with start bound 0 and end bound equal to its whole duration in seconds
     * (truncated to int), plus its frame size, so videogetDuration must have run on the same path
     * first.
     */
    public void addpathInarray(String path) {

        videoInfo.setVideoinputpath(path);
        videoInfo.setVideominvalue(0);
        videoInfo.setVideomaxvalue((int) maxvalue);
        videoInfo.setVideoWidth(videowidth);
        videoInfo.setVideoHeight(videoheight);

    }


    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used when the add button opens the gallery screen.
        if (requestCode == 2) {
            videofilepath = data.getStringExtra("videofilemerge");
            // Paths of six characters or fewer are ignored, leaving the list and trimmer
            // unchanged.
            if (videofilepath.length() > 6) {
                fromGallery = false;
                // Duration and size must be read before addpathInarray, because that method copies
                // them from the fields set here.
                videogetDuration(videofilepath);
                addpathInarray(videofilepath);

                // The newly added clip is the last entry, so the trimmer switches to it and poss
                // becomes its index.
                initobject(videoInfo.getVideoinputpath().get(videoInfo.getVideoinputpath().size() - 1), videoInfo.getVideoinputpath().size() - 1);

                // Each branch reloads every thumbnail up to the current count and reveals the slot
                // for the newest clip, so slot N only becomes visible when the N-th clip arrives.
                if (videoInfo.getVideoinputpath().size() == 1) {

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);

                } else if (videoInfo.getVideoinputpath().size() == 2) {

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(1)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath2);
                    vVideoPath2.setVisibility(View.VISIBLE);

                } else if (videoInfo.getVideoinputpath().size() == 3) {

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(1)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath2);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(2)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath3);
                    vVideoPath3.setVisibility(View.VISIBLE);

                } else if (videoInfo.getVideoinputpath().size() == 4) {

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(1)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath2);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(2)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath3);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(3)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath4);

                    vVideoPath4.setVisibility(View.VISIBLE);

                } else if (videoInfo.getVideoinputpath().size() == 5) {

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(1)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath2);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(2)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath3);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(3)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath4);

                    Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(4)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath5);

                    vVideoPath5.setVisibility(View.VISIBLE);

                }


            }
        }
    }

    /**
     * Routes the toolbar back arrow through onBackPressed so both paths return to the editor the
     * same way.
     */
    public void bindBackArrow() {
        ImageView ltBack = (ImageView) this.findViewById(R.id.bt_back);
        ltBack.setOnClickListener(new BackPressListener(this));

    }

    /**
     * Returns to EditorActivity with the video this screen was opened with, not with any merged
     * result.
     */
    @Override
    public void onBackPressed() {
        EditorActivity.value = true;
        Intent intent = new Intent(MergeVideoActivity.this, EditorActivity.class);
        intent.putExtra("videofilename", VideoPath);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        super.onBackPressed();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {


        if (view.getId() == R.id.selectDone) {

            // Saves the trimmer's current bounds for the visible clip; without this, edits to the
            // last-viewed clip would not reach the merge.
            updatepathInarray(poss);

            Log.e("video min value", videoInfo.getVideominvalue() + "");
            Log.e("video max value", videoInfo.getVideomaxvalue() + "");

            try {

                // The four loops find the smallest and largest width and height across all clips;
                // a list with one entry yields that entry for all four.
                int minWidth = videoInfo.getVideoWidth().get(0);
                for (int width : videoInfo.getVideoWidth()) {
                    if (width < minWidth) {
                        minWidth = width;
                    }
                }

                int maxWidth = videoInfo.getVideoWidth().get(0);
                for (int width : videoInfo.getVideoWidth()) {
                    if (width > maxWidth) {
                        maxWidth = width;
                    }
                }

                int minHeight = videoInfo.getVideoHeight().get(0);
                for (int height : videoInfo.getVideoHeight()) {
                    if (height < minHeight) {
                        minHeight = height;
                    }
                }

                int maxHeight = videoInfo.getVideoHeight().get(0);
                for (int height : videoInfo.getVideoHeight()) {
                    if (height > maxHeight) {
                        maxHeight = height;
                    }
                }

                // common output size: the smallest height (landscape) or width (portrait), and the other side
                // from the largest width / largest height ratio
                ratio = (double) maxWidth / maxHeight;
                // Example: sizes 1920x1080 and 1280x720 give ratio 1920/1080 ≈ 1.778, minHeight
                // 720, and minWidth = (int)(720 × 1.778) = 1280, so the result is 1280x720.
                if (ratio > 1) {
                    minWidth = (int) (minHeight * ratio);
                } else if (ratio < 1) {
                    // Example: portrait sizes 720x1280 and 1080x1920 give ratio 0.5625, minWidth
                    // 720, and minHeight = 720 / 0.5625 = 1280. With a ratio of exactly 1 both
                    // minimums are kept as found.
                    minHeight = (int) (minWidth / ratio);
                }


                // This string is passed unchanged to every normalize step; h264 needs even sides.
                resolution = minWidth / 2 * 2 + "x" + minHeight / 2 * 2;
            } catch (ArithmeticException e) {
            }


            // At least two clips are needed; VIDEOFIXMUX1 processes index 0 and always hands index
            // 1 to VIDEOFIXMUX2.
            if (videoInfo.getVideoinputpath().size() > 1) {
                new VIDEOFIXMUX1(this).execute(new String[0]);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectAlert), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btn_addVideo) {

            // Bounds are stored before leaving, so the trim on the visible clip survives the trip
            // to the gallery.
            updatepathInarray(poss);
            // Playback is paused through the trimmer, so its own play/pause state follows the
            // video view.
            if (K4LVideoTrimmer.mVideoView.isPlaying()) {
                mVideoTrimmer.onClickVideoPlayPause();
            }

            // Five slots exist, so a sixth clip is refused with a message.
            if (videoInfo.getVideoinputpath().size() < 5) {
                Intent intent = new Intent(MergeVideoActivity.this, GallaryActivity.class);
                fromGallery = true;
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.videoMAXAlert), Toast.LENGTH_SHORT).show();
            }


        } else if (view.getId() == R.id.vVideoPath1) {

            // Each slot acts only if a clip exists at its index; tapping an empty slot does
            // nothing.
            if (videoInfo.getVideoinputpath().size() > 0) {


                // Saves the bounds of the clip being left (poss) before initobject overwrites poss
                // with the tapped index.
                updatepathInarray(poss);

                initobject(videoInfo.getVideoinputpath().get(0), 0);
            }


        } else if (view.getId() == R.id.vVideoPath2) {

            if (videoInfo.getVideoinputpath().size() >= 2) {


                updatepathInarray(poss);

                initobject(videoInfo.getVideoinputpath().get(1), 1);
            }


        } else if (view.getId() == R.id.vVideoPath3) {

            if (videoInfo.getVideoinputpath().size() >= 3) {


                updatepathInarray(poss);

                initobject(videoInfo.getVideoinputpath().get(2), 2);
            }


        } else if (view.getId() == R.id.vVideoPath4) {

            if (videoInfo.getVideoinputpath().size() >= 4) {


                updatepathInarray(poss);

                initobject(videoInfo.getVideoinputpath().get(3), 3);
            }


        } else if (view.getId() == R.id.vVideoPath5) {

            if (videoInfo.getVideoinputpath().size() == 5) {

                updatepathInarray(poss);

                initobject(videoInfo.getVideoinputpath().get(4), 4);

            }
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_video);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        premium = prefs.getString("AppPremiumAddremove", "");

        VideoPath = getIntent().getStringExtra("videofilename");

        uri = Uri.parse(VideoPath);


        // The lists start empty so the intent's video becomes index 0.
        videoInfo.clearVideoinputpath();
        videoInfo.clearVideominvalue();
        videoInfo.clearVideomaxvalue();
        videoInfo.clearCmdinputpath();
        videoInfo.clearVideoWidth();
        videoInfo.clearVideoHeight();
        // Reads the duration and size into the fields that addpathInarray copies on the next line.
        videogetDuration(VideoPath);

        addpathInarray(VideoPath);

        vVideoPath1 = findViewById(R.id.vVideoPath1);
        vVideoPath2 = findViewById(R.id.vVideoPath2);
        vVideoPath3 = findViewById(R.id.vVideoPath3);
        vVideoPath4 = findViewById(R.id.vVideoPath4);

        vVideoPath5 = findViewById(R.id.vVideoPath5);

        seekbarlayout = findViewById(R.id.seekbarlayout);

        videopath1 = (ImageView) vVideoPath1.findViewById(R.id.videopath);
        videopath2 = (ImageView) vVideoPath2.findViewById(R.id.videopath);
        videopath3 = (ImageView) vVideoPath3.findViewById(R.id.videopath);
        videopath4 = (ImageView) vVideoPath4.findViewById(R.id.videopath);
        videopath5 = (ImageView) vVideoPath5.findViewById(R.id.videopath);

        btnAddvideo = (ImageButton) this.findViewById(R.id.btn_addVideo);
        doneVideo = (ImageView) this.findViewById(R.id.selectDone);

        btnAddvideo.setOnClickListener(this);
        doneVideo.setOnClickListener(this);


        vVideoPath1.setOnClickListener(this);
        vVideoPath2.setOnClickListener(this);
        vVideoPath3.setOnClickListener(this);
        vVideoPath4.setOnClickListener(this);
        vVideoPath5.setOnClickListener(this);

        // Right after onCreate's addpathInarray the list is expected to hold just this video,
        // whose thumbnail goes in slot 1.
        if (videoInfo.getVideoinputpath().size() == 1) {
            Glide.with(getApplicationContext()).load(videoInfo.getVideoinputpath().get(0)).placeholder(R.drawable.vei_ic_empty_project).centerCrop().into(videopath1);
        }

        // Loads the last clip, which at this point is index 0, into the trimmer.
        initobject(videoInfo.getVideoinputpath().get(videoInfo.getVideoinputpath().size() - 1), videoInfo.getVideoinputpath().size() - 1);

        bindBackArrow();

        // Empties and recreates the temp folder in the background, so leftover Vid_N files do not
        // remain there.
        new ClearTempTask(this).execute(new String[0]);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Replaces the stored start and end bounds at position with Utils.MinTime and Utils.TotalTime
     * cast to int; removing and then inserting at the same index leaves other clips' entries where
     * they were.
     */
    public void updatepathInarray(int position) {


        videoInfo.removeVideominvalue(position);
        videoInfo.addVideominvalue(position, (int) Utils.MinTime);

        videoInfo.removeVideomaxvalue(position);
        videoInfo.addVideomaxvalue(position, (int) Utils.TotalTime);

    }


    /**
     * Fills maxvalue, videowidth and videoheight from the file's metadata and first decoded frame;
     * a null path or any of the caught exceptions leaves the fields as they were.
     */
    public void videogetDuration(String path) {
        if (path != null) {
            try {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(getApplicationContext(), Uri.parse(path));
                long duration = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // Width and height are taken from a decoded frame's bitmap, not from the metadata
                // keys.
                videowidth = metaRetriever.getFrameAtTime().getWidth();
                videoheight = metaRetriever.getFrameAtTime().getHeight();

                // The duration is in milliseconds, so 12500 becomes 12.5 seconds.
                maxvalue = (float) duration / 1000f;
                metaRetriever.release();


            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            } catch (IOException e) {
            }
        }

    }

    /**
     * Holds the activity so the arrow can trigger its onBackPressed.
     */
    static class BackPressListener implements View.OnClickListener
    {

        private MergeVideoActivity activity;

        BackPressListener(MergeVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            this.activity.onBackPressed();
        }
    }

    /**
     * First step of the processing chain: handles clip 0 and starts the command input list with
     * its output path.
     */
    static class VIDEOFIXMUX1 extends AsyncTask {

        private MergeVideoActivity activity;

        VIDEOFIXMUX1(MergeVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the chain to the first clip, since a previous Done press may have left
            // currentIndex at the end.
            activity.currentIndex = 0;
            Utils.DisplayProgress(activity, activity.getResources().getString(R.string.waitProgress));
            activity.outputPath = Utils.rootpath + "/VEditor/temp/Vid_" + activity.currentIndex + ".mp4";
            // Starts the list of processed files with this clip's output path; later steps add
            // their own.
            activity.videoInfo.setCmdinputpath(activity.outputPath);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Passes the clip's source path, its trim start and end as strings, the shared
            // resolution and its temp output path.
            cmdClass.setframerateFIX(
                    activity.videoInfo.getVideoinputpath().get(activity.currentIndex),
                    activity.videoInfo.getVideominvalue().get(activity.currentIndex)+"",
                    activity.videoInfo.getVideomaxvalue().get(activity.currentIndex)+"",
                    activity.resolution,activity.outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            activity.currentIndex++;
            // Continues unconditionally because Done only starts the chain with two or more clips.
            new VIDEOFIXMUX2(activity).execute(new String[0]);
        }

    }

    /**
     * Processes one clip per run and re-creates itself for the next index until every clip is
     * done.
     */
    static class VIDEOFIXMUX2 extends AsyncTask {

        private MergeVideoActivity activity;

        VIDEOFIXMUX2(MergeVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.outputPath = Utils.rootpath + "/VEditor/temp/Vid_" + activity.currentIndex + ".mp4";
            // Adds this clip's temp path after the earlier ones, so the merge order follows the
            // clip order.
            activity.videoInfo.getCmdinputpath().add(activity.outputPath);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            cmdClass.setframerateFIX(
                    activity.videoInfo.getVideoinputpath().get(activity.currentIndex),
                    activity.videoInfo.getVideominvalue().get(activity.currentIndex)+"",
                    activity.videoInfo.getVideomaxvalue().get(activity.currentIndex)+"",
                    activity.resolution,activity.outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            activity.currentIndex++;
            // Example with three clips: index 1 runs here, then index 2, then currentIndex becomes
            // 3, which is not below size 3, so the merge starts.
            if (activity.videoInfo.getVideoinputpath().size() > activity.currentIndex) {
                new VIDEOFIXMUX2(activity).execute(new String[0]);
            } else {
                new VIDEOMerge(activity).execute(new String[0]);
            }

        }

    }

    /**
     * Final step: merges every processed temp file into one dated file, then cleans up and reports
     * success.
     */
    static class VIDEOMerge
            extends AsyncTask
    {

        final MergeVideoActivity activity;

        VIDEOMerge(MergeVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        protected Object doInBackground(Object[] objects)
        {
            // Reads the processed paths gathered by the earlier steps; outputPath now refers to
            // the final file set in onPreExecute.
            cmdClass.mergeVideo(this.activity.videoInfo.getCmdinputpath(), this.activity.outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);
            Utils.CloseProgress();
            // The temp folder is cleared only now, because the merge has finished reading the
            // Vid_N files.
            new ClearTempTask(this.activity).execute(new String[0]);
            // The dialog is shown as a progress type and then switched to success, and it cannot
            // be dismissed without pressing confirm.
            SweetAlertDialog dialog = new SweetAlertDialog(this.activity, SweetAlertDialog.PROGRESS_TYPE);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setTitleText(this.activity.getResources().getString(R.string.success_video_edit_msg)).setConfirmText(this.activity.getResources().getString(R.string.ok)).setConfirmClickListener(new ExitConfirmListener(this)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The timestamp uses dashes and an underscore instead of colons or slashes; two merges
            // within the same second would get the same name.
            this.activity.outputPath = (Utils.rootpath + "/VEditor/Videos/VidMerge_" + new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy").format(new Date()) + ".mp4");
        }

        /**
         * On confirm, closes the dialog, opens MainActivity and finishes this screen.
         */
        static class ExitConfirmListener implements SweetAlertDialog.OnSweetClickListener {

            VIDEOMerge task;

            ExitConfirmListener (VIDEOMerge task) {
                this.task = task;
            }

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(task.activity.getApplicationContext(), MainActivity.class);
                task.activity.startActivity(intent);
                task.activity.finish();
                task.activity.overridePendingTransition(2130771980, 2130771981);

            }
        }
    }

    /**
     * Deletes the temp folder and its contents off the main thread, then recreates it empty so the
     * next processing run has a place to write.
     */
    static class ClearTempTask
            extends AsyncTask
    {

        ClearTempTask(MergeVideoActivity activity)
        {
        }

        @Override
        protected Object doInBackground(Object[] objects)
        {
            Utils.DeleteRecursive(new File(Utils.rootpath + "/VEditor/temp/"));
            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);
            // mkdir creates only the last directory, so this relies on the VEditor folder under
            // Utils.rootpath already existing.
            if (!new File(Utils.rootpath + "/VEditor/temp/").exists()) {
                new File(Utils.rootpath + "/VEditor/temp/").mkdir();
            }
        }
    }
}
