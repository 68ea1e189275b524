/*
 * Shows a chosen video with a thumbnail, play/pause controls and a seek bar, plus a grid of
 * editing tools that each open another activity with the video's path. onCreate sets up an
 * interstitial ad and then checks storage permissions; once they are granted, initpermission
 * resolves the path from a share intent or a "videofilename" extra, and initObjects binds the
 * views, reads the duration and starts copying the ffmpeg binary in the background. Playback is
 * driven by separate listener classes that read and change this activity's package-visible fields
 * (clickCount, value, vvVideo, playButton). UpdateTimeTask polls the player every 100 ms through
 * mHandler to move the seek bar. Picking a tool starts it, shows the ad if one is ready and
 * finishes this activity.
 */
package com.sybevan.videoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.sybevan.videoeditor.adapters.backgroundAdapter;
import com.sybevan.videoeditor.ffmpeg.FileMover;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class EditorActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult to pick
     * out this storage request.
     */
    private int REQ_EXTERNAL = 201;
    private View mLayout;
    private String VideoPath;
    private MediaMetadataRetriever retriever;
    private String ADMOB_AD_UNIT_ID;
    private SharedPreferences prefs;
    private String premium;
    /**
     * True while the thumbnail is still shown and the VideoView has no URI; the first play/pause
     * tap sets the URI and clears it. Because it is static it is shared across instances, and each
     * successful initpermission sets it back to true.
     */
    public static boolean value = false;
    Uri videoUri;

    /**
     * Counts play/pause taps from both listeners; odd counts play and even counts pause, so the
     * first tap starts playback.
     */
    int clickCount = 0;

    private Utils utils;
    private InterstitialAd mInterstitialAdMob;
    private static final String TAG = "EditorActivity";
    /**
     * Name of the asset that libraryAdd copies, used as both the source asset name and the
     * destination file name.
     */
    public String[] libraryAssets = { "ffmpeg" };
    /**
     * Kept as a single instance so that removeCallbacks can cancel the exact runnable that was
     * posted.
     */
    private Runnable updateTimeTask = new UpdateTimeTask(this);

    private backgroundAdapter adapter;

    /**
     * Video length in seconds, set by videogetDuration; since it is static, a failed read leaves
     * the previous value in place.
     */
    public static float origionalduration;

    private GridView gvDrawable;
    VideoView vvVideo;
    ImageView thumbnail;
    SeekBar sbVideo;
    TextView txtTime, txtDuration;
    ImageButton playButton;
    /**
     * Created on the thread that builds the activity, so the posted UpdateTimeTask runs there and
     * can touch views.
     */
    Handler mHandler = new Handler();


    /**
     * Requires VideoPath to be set already, since the URI, the duration and the background copy
     * all depend on it.
     */
    private void initObjects()
    {
        vvVideo       = (VideoView) findViewById(R.id.vv_video);
        playButton    = (ImageButton) findViewById(R.id.btnPlay);
        sbVideo       = (SeekBar) findViewById(R.id.seekbar);
        txtTime       = (TextView) findViewById(R.id.time);
        txtDuration   = (TextView) findViewById(R.id.timeLeft);
        gvDrawable    = (GridView) findViewById(R.id.gv);
        thumbnail     = (ImageView) findViewById(R.id.thumbnails);

        videoUri = Uri.parse(VideoPath);

        adapter   = new backgroundAdapter(getApplicationContext());
        gvDrawable.setAdapter(adapter);

        // The duration has to be read before the label is set; seconds are converted back to
        // milliseconds for the timer text, so 12.5 s becomes 12500 ms.
        videogetDuration();
        txtDuration.setText(String.valueOf(Utils.milliSecondsToTimer((long)(origionalduration*1000))));

        sbVideo.setOnSeekBarChangeListener(this);
        vvVideo.setOnTouchListener(new PlayPauseTouchListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        gvDrawable.setOnItemClickListener(this);
        utils = new Utils();

        // Resets the shared Utils time values to zero for this video.
        Utils.MinTime      = 0;
        Utils.MaxTime      = 0;
        Utils.TotalTime    = 0;
        // Copies ffmpeg and makes it executable off the UI thread, because libraryAdd does file
        // I/O and blocks while waiting for chmod.
        new LibraryInstallTask(this).execute(new String[0]);
    }


    @SuppressLint("WrongConstant")
    private void initpermission()
    {
        Utils.rootpath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()).toString();
        Intent videoFIle=getIntent();
        Bundle videoBundle=videoFIle.getExtras();

        // A share intent carries a content URI, so its file path is looked up in the MediaStore
        // DATA column.
        if (Intent.ACTION_SEND.equals(videoFIle.getAction()))
        {
            if(videoBundle.containsKey(Intent.EXTRA_STREAM))
            {
                Uri uri       = videoFIle.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null)
                {
                    String[]  filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor            = this.getContentResolver().query(uri, filePathColumn, null, null, null);

                    if (cursor != null)
                    {
                        // If the cursor has no rows, VideoPath stays null and the error branch
                        // below runs.
                        if (cursor.moveToFirst())
                        {
                            try
                            {
                                VideoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            }
                            catch (IllegalStateException e)
                            {
                                // When the column cannot be read, the URI's own path is used
                                // instead.
                                VideoPath         = uri.getPath();
                            }
                        }
                        cursor.close();
                    }
                    else
                    {
                        VideoPath  = uri.getPath();
                    }
                }
            }
        }
        else
        {
            // Launches from inside the app pass the path directly under this key, which is the
            // same key forwarded to every tool in onItemClick.
            VideoPath = videoFIle.getStringExtra("videofilename");
        }
        // The back arrow is bound before the null check, so it works on both branches.
        bindBackArrow();

        if(VideoPath != null)
        {
            initObjects();
            Glide.with(getApplicationContext())
                    .load(VideoPath)
                    .centerCrop()
                    .into(thumbnail);
            // Marks that the first play tap still has to load the video URI over the thumbnail.
            value=true;
            Utils.newRotate="";
        }
        else{
            // With no path there is nothing to edit, so the user sees an error toast and is sent
            // back to the gallery.
            Toast.makeText(this,R.string.error,Toast.LENGTH_LONG).show();
            startActivity(new Intent(getApplicationContext(), GallaryActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad is created and its first load requested before anything else, so it may be ready
        // by the time a tool is picked.
        mInterstitialAdMob   = createAdmobInterstitial();
        loadAdmobAd();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getString("AppPremiumAddremove", "");

        mLayout = findViewById(R.id.editorLayout);
        // Before Android 6.0 storage permissions are granted at install time, so initialization
        // runs straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            initpermission();
        }else {

            // Read and write must both be granted already; otherwise the system dialog is shown
            // and onRequestPermissionsResult resumes setup.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                initpermission();
            }else {
                requestexternalPermission();
            }
        }
    }
    public void bindBackArrow()
    {
        ImageView backBtn=(ImageView)findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new BackButtonListener(this));
    }
    @Override
    public void onBackPressed()
    {
        // Back always returns to the gallery screen, whatever was below this activity, and
        // finishes this one.
        startActivity(new Intent(getApplicationContext(), GallaryActivity.class));
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses any progress indicator shown through Utils so that it does not outlive the
        // activity.
        Utils.CloseProgress();
        super.onDestroy();
    }

    /**
     * Starts playback and begins the 100 ms seek bar polling; both play/pause listeners call this.
     */
    final void playVideo()
    {
        //Then play video
        vvVideo.start();

        //Changes seekbar till video plays
        updateProgressBar();


    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestexternalPermission(){
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                , REQ_EXTERNAL);
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are passed to the superclass untouched.
        if (requestCode !=REQ_EXTERNAL) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Setup continues only when both results come back and the first one (write) was granted;
        // otherwise a short snackbar asks for permission and the views stay unbound.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initpermission();
        }else {
            Snackbar.make(mLayout, R.string.allow_permission, Snackbar.LENGTH_SHORT).show();
        }
    }
    /*INTTIALIZE THE ADMOD FULL SCREEN*/
    private InterstitialAd createAdmobInterstitial()
    {
        // The ad unit id comes from string resources, and AdCloseListener requests a new ad
        // whenever this one closes so the next is ready.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdCloseListener(this));
        return interstitialAd;
    }
    final void loadAdmobAd(){
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once a load has finished; otherwise nothing happens and the tool
     * opens without an ad.
     */
    private void showAdmobInterstitial()
    {
        if(mInterstitialAdMob != null)
        {
            if(mInterstitialAdMob.isLoaded())
            {
                // Show the ad if it's ready
                mInterstitialAdMob.show();
            }
        }
    }
    /**
     * Returns false when there is no active network at all, and true when the active one is
     * connected or still connecting.
     */
    public boolean isOnline()
    {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null)
        {
            return false;
        }
        return netInfo.isConnectedOrConnecting();
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Positions 0 to 16 map to tool activities, and any other position is ignored. The position
     * extra tells the shared target activity which mode to use. Positions 2, 7 and 13 send only
     * the path.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent=null;
        if(position==0)
        {
            intent     = new Intent(this, Mp3Activity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==1)
        {
            intent = new Intent(this, Mp3Activity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==2){
            intent     = new Intent(this, MergeVideoActivity.class);
            intent.putExtra("videofilename", VideoPath);
        }
        else if(position==3)
        {
            intent = new Intent(this, FastMotionActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==4)
        {
            intent     = new Intent(this, Mp3Activity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==5)
        {
            intent     = new Intent(this, Mp3Activity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==6)
        {
            intent = new Intent(this, Mp3Activity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==7)
        {
            intent = new Intent(this, CaptureAutomatic.class);
            intent.putExtra("videofilename", VideoPath);
        }
        else if(position==8)
        {
            intent = new Intent(this, FastMotionActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==9)
        {
            intent = new Intent(this, FastMotionActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("videofilename", VideoPath);
        }
        else if(position==10)
        {
            intent = new Intent(this, FastMotionActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==11)
        {
            // Position 11 runs the same start, ad and finish steps as the shared tail below, then
            // returns early.
            intent = new Intent(this, TouchDragActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("videofilename", VideoPath);
            startActivity(intent);
            showAdmobInterstitial();
            finish();
            return;
        }
        else if(position==12)
        {
            intent = new Intent(this, TouchDragActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("videofilename", VideoPath);
        }
        else if(position==13)
        {
            intent = new Intent(this, Mp3AddActivity.class);
            intent.putExtra("videofilename", VideoPath);
        }
        else if(position==14)
        {
            intent = new Intent(this, SplitVideoActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==15)
        {
            intent = new Intent(this, VideoFormateActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else if(position==16)
        {
            intent = new Intent(this, CaptureImageActivity.class);
            intent.putExtra("videofilename", VideoPath);
            intent.putExtra("position", position);
        }
        else
        {
            return;
        }
        // Starts the tool, shows the ad over it if one is loaded, and finishes so this editor
        // leaves the back stack.
        startActivity(intent);
        showAdmobInterstitial();
        finish();
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

        // Stops polling while the user drags, so the task does not move the thumb back under the
        // finger.
        mHandler.removeCallbacks(updateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

        // The task is removed again before it is reposted, so only one update chain stays pending.
        mHandler.removeCallbacks(updateTimeTask);

        // Progress is in milliseconds because UpdateTimeTask sets the max to the duration in ms;
        // for example, progress 30000 seeks to 0:30.
        vvVideo.seekTo(sbVideo.getProgress());

        updateProgressBar();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }
    private void updateProgressBar()
    {
        // UpdateTimeTask reposts itself every 100 ms, so this starts a chain that keeps running
        // until removeCallbacks cancels it.
        mHandler.postDelayed(updateTimeTask, 100);
    }
    /**
     * Creates a fresh retriever on every call; if the URI cannot be opened, the RuntimeException
     * is swallowed and the retriever is left without a data source.
     */
    public void setMediaRetriver(){
        try
        {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getApplicationContext(), Uri.parse(VideoPath));
        }catch (RuntimeException r){}
    }
    /*********************GET ORIGIONALDURATION****************/
    public void videogetDuration()
    {
        try
        {
            setMediaRetriver();
            // The metadata duration is a millisecond string, so "12500" gives 12.5 s. A null or
            // non-numeric value throws NumberFormatException, which is swallowed, leaving
            // origionalduration unchanged.
            origionalduration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0F;
        }
        catch (NumberFormatException | Resources.NotFoundException e)
        {
        }
    }
    /*Copies the ffmpeg binary out of the assets and makes it executable*/
    public void libraryAdd(){
        // The binary lives in the app's private data directory, and the copy is skipped when a
        // file with that name already exists.
        File file = new File("/data/data/com.sybevan.videoeditor/"+ "ffmpeg");
        if(!file.exists()) {
            try {
                new FileMover(getAssets().open(libraryAssets[0]), "/data/data/com.sybevan.videoeditor/" + libraryAssets[0]).moveIt();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // chmod 755 makes the file executable. It runs even when the file already existed, and
            // the call blocks until chmod exits, so it has to stay off the UI thread.
            Process updateProcess = new ProcessBuilder("/system/bin/chmod", "755", "/data/data/com.sybevan.videoeditor/" + "ffmpeg").start();
            try {
                updateProcess.waitFor();
            } catch (InterruptedException e){e.printStackTrace();}
            updateProcess.destroy();
        } catch (IOException e){ e.printStackTrace();
        }
    }//libraryAdd
}
