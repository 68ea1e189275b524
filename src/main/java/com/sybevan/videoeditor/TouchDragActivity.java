/*
 * Screen for placing a text watermark (mode 11) or a sticker (mode 12) over a video. While no
 * overlay exists, the action button opens a dialog whose listeners build overlayBitmap and add it
 * as a draggable SandboxView inside R.id.layout; after that the same button toggles playback
 * through the K4LVideoTrimmer. The tick button, once overlayBitmap is set, fixes the output path
 * and starts VideoToWatermarkTask, which renders overlayView to a PNG and runs the command. The
 * helper listener classes read and write the package-private fields directly, so those fields are
 * state shared with them.
 */
package com.sybevan.videoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TouchDragActivity extends AppCompatActivity  implements View.OnClickListener {

	private RelativeLayout overlayLayout;
	private SandboxView sandb;
	/**
	 * Preview text view inside the text dialog; assigned only in setTextLayout, so the text, font
	 * and colour listeners need that dialog to exist first.
	 */
	TextView overlayTextView;
	/**
	 * Non-null once a text or sticker has been chosen; it switches the action button from opening
	 * a dialog to play/pause and lets the tick button start the export.
	 */
	Bitmap overlayBitmap;
	/**
	 * Whichever dialog was opened last; the listeners dismiss it through this field.
	 */
	Dialog dialog;
	public String timeStamp;
	private Uri uri;
	/**
	 * From the intent extra videofilename; parsed into uri for playback and passed as is to the
	 * metadata reader and the export command.
	 */
	String videoFileName;
	String outputPath;
	/**
	 * From the intent extra position: 11 is text, 12 is sticker. Any other value keeps the
	 * layout's own labels and makes the action button open nothing.
	 */
	int mode;
	/**
	 * Copied from the static EditorActivity.origionalduration when this object is created, so it
	 * holds whatever that static held then.
	 */
	private float maxvalue1=EditorActivity.origionalduration;
	private ImageView btnDone;
	TextView actionButton;


	private K4LVideoTrimmer mVideoTrimmer;
	private TextView titleactivity;
	private SharedPreferences prefs;
	private String premium;


	/**
	 * Writes bmp as VEditor/temp/temp.png under external storage, replacing any earlier file.
	 * VideoToWatermarkTask passes Utils.rootpath + "/VEditor/temp/temp.png" to the command, so
	 * both roots must resolve to the same place. PNG is lossless, so the quality value 80 has no
	 * effect. Errors are printed and give false.
	 */
	public static boolean SaveSmiley(Bitmap bmp) {
		File file = new File(Environment.getExternalStorageDirectory().toString() + "/VEditor/temp/");
		if (!file.exists()) {
			file.mkdirs();
		}

		File file1 = new File (file, "temp.png");
		if (file1.exists()) {
			file1.delete ();
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file1);
			bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * The SandboxView added by Dragview; the export renders this view to produce the watermark
	 * image.
	 */
	View overlayView;

	/**
	 * Renders view at its current laid-out size into a new ARGB bitmap, background drawable first
	 * when there is one, then the view itself. createBitmap throws IllegalArgumentException for a
	 * zero width or height, which VideoToWatermarkTask catches.
	 */
	public static Bitmap getBitmapFromView(View view) {

		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);

		return returnedBitmap;
	}

	/**
	 * Wraps bmp in a new SandboxView, adds it to the R.id.layout container shown over the video
	 * and keeps it in overlayView for the export. The text and sticker listeners call this right
	 * after setting overlayBitmap.
	 */
	public void Dragview(Bitmap bmp) {

		overlayLayout = (RelativeLayout)findViewById(R.id.layout);
		overlayView	= new SandboxView(this, bmp);
		FrameLayout.LayoutParams lparams= new FrameLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT);
		overlayView.setLayoutParams(lparams);
		overlayLayout.addView(overlayView);
	}

	/**
	 * Reads the video path and mode from the intent, labels the title and action button for the
	 * mode, routes both buttons to onClick and loads the video into the trimmer capped at
	 * maxvalue1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_overlay);

		prefs =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefs.getString("AppPremiumAddremove","");

		
		Intent i =getIntent();

		videoFileName = i.getStringExtra("videofilename");
		mode =i.getIntExtra("position",0);

		uri = Uri.parse(videoFileName);
		titleactivity=(TextView) findViewById(R.id.title_activity_video_cutter_tool);
		actionButton = (TextView) findViewById(R.id.txt_add);

		btnDone = (ImageView) findViewById(R.id.img_tick);

		if(mode==11) {
			titleactivity.setText(R.string.title_watermark);
			actionButton.setText(R.string.btn_addtext);
		}
		else if(mode==12){
			titleactivity.setText(R.string.title_emoji);
			actionButton.setText(R.string.btn_smiley);
		}

		actionButton.setOnClickListener(this);
		btnDone.setOnClickListener(this);

		mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

		if (mVideoTrimmer != null) {
			mVideoTrimmer.setMaxDuration(maxvalue1);
			mVideoTrimmer.setVideoURI(uri);
			mVideoTrimmer.setVideoInformationVisibility(true);

		} 
		bindBackArrow();
		smileyAdapter = new SmileyAdapter(getApplicationContext());

		if (overlayBitmap!=null) {
			overlayBitmap.recycle();
		}
	}
	/**
	 * Repeats the view lookup, labelling, button wiring and trimmer setup from onCreate without
	 * reading the intent, so mode and uri must already be set.
	 */
	private void initobject() {

		titleactivity=(TextView) findViewById(R.id.title_activity_video_cutter_tool);
		actionButton = (TextView) findViewById(R.id.txt_add);

		btnDone = (ImageView) findViewById(R.id.img_tick);

		if(mode==11) {
			titleactivity.setText(R.string.title_watermark);
			actionButton.setText(R.string.btn_addtext);
		}
		else if(mode==12){
			titleactivity.setText(R.string.title_emoji);
			actionButton.setText(R.string.btn_smiley);
		}

		actionButton.setOnClickListener(this);
		btnDone.setOnClickListener(this);

		mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

		if (mVideoTrimmer != null) {
			mVideoTrimmer.setMaxDuration(maxvalue1);
			mVideoTrimmer.setVideoURI(uri);
			mVideoTrimmer.setVideoInformationVisibility(true);

		} 

	}
	/**
	 * Opens the colour picker starting at red; ColorPickerListener applies the OK colour to
	 * overlayTextView, which must already exist.
	 */
	public void ShowColorDialog(){
		int initialcolor= Color.RED;
		AmbilWarnaDialog dialog= new AmbilWarnaDialog(this, initialcolor, true,new ColorPickerListener(this));
		dialog.show();
	}

	
	public void bindBackArrow() {
		ImageView btnBack = (ImageView)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new BackClickListener(this));
	}
	/**
	 * Returns to EditorActivity with the same video after setting the static flag
	 * EditorActivity.value, then closes this screen with a slide-out animation.
	 */
	@Override
	public void onBackPressed() {

    EditorActivity.value=true;
    Intent intent=new Intent(this, EditorActivity.class);
    intent.putExtra("videofilename",videoFileName);
    startActivity(intent);
    finish();

			
			overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);

			super.onBackPressed();
	}
	/**
	 * Tick: needs overlayBitmap, then sets the output path and starts the export, or shows a toast
	 * when no overlay exists. Action button: without an overlay it opens the text or sticker
	 * dialog for the mode; with one it toggles playback and relabels itself.
	 */
	@SuppressLint("WrongConstant") 
	public void onClick(View v) {

		if (v.getId() == R.id.img_tick) {

			if (overlayBitmap != null) {

				// File names carry the time to the second in the pattern HH-mm-ss_dd-MM-yyyy.
				timeStamp = new SimpleDateFormat(
						"HH-mm-ss_dd-MM-yyyy").format(new Date());

				// Both bounds at zero are taken to mean no trim range was chosen, so the range
				// becomes 0 to maxvalue1.
				if(Utils.MinTime==0 && Utils.MaxTime==0)
				{
					Utils.MinTime=0;
					Utils.MaxTime=maxvalue1;
					Utils.TotalTime=maxvalue1;

				}

				// VideoToWatermarkTask.onPreExecute builds this same path again from timeStamp, so
				// both give the same string for modes 11 and 12.
				if (mode == 11) {
					outputPath = Utils.rootpath+"/VEditor/Videos/VidWatermark_" + timeStamp
							+ ".mp4";

				} else if (mode == 12) {
					outputPath = Utils.rootpath+"/VEditor/Videos/VidEmoji_" + timeStamp
							+ ".mp4";
				}

				// A new task per click, since an AsyncTask instance can be executed only once.
				new VideoToWatermarkTask(this).execute();

			} else {
				Toast.makeText(getApplicationContext(),
						R.string.image_not_selected, Toast.LENGTH_SHORT)
						.show();

			}

		} else if (v.getId() == R.id.txt_add) {
			if (overlayBitmap != null) {
				// Make Pause/Play
				mVideoTrimmer.onClickVideoPlayPause();

				// mVideoView is a static field of K4LVideoTrimmer, the same one the listeners read
				// through the class name.
				if (mVideoTrimmer.mVideoView.isPlaying()) {
					actionButton.setText(R.string.btn_pause);
				} else {
					actionButton.setText(R.string.btn_play);
				}

			} else if(mode==11) {

				setTextLayout();

			}else if(mode == 12){
				// Emoji Handler
				setSmileyLayout();

			}

		}

	}

	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Created once in onCreate and reused by every sticker dialog.
	 */
	private SmileyAdapter smileyAdapter;
	/**
	 * Builds a new, non-cancelable sticker dialog on each call and stores it in dialog so the
	 * listeners can close it.
	 */
	public void setSmileyLayout() {
		Display display = getWindowManager().getDefaultDisplay();

		int width = display.getWidth();
		int height = display.getHeight();
		// Landscape uses width/2.1, e.g. 1920 wide gives 914; portrait uses height/1.5, e.g. 1920
		// tall gives 1280.
		int dialogHeight=(width>height)?(int)(width / 2.1): (int)(height / 1.5);

		dialog = new Dialog(TouchDragActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.smilelayout);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// This second setLayout replaces the full-screen size set above, leaving the dialog 10
		// pixels narrower than the display.
		dialog.getWindow().setLayout(width-10, dialogHeight);

		GridView gridViewSmiles = (GridView) dialog
				.findViewById(R.id.gridSmiley);

		final float scale  = getResources().getDisplayMetrics().density;
		// Width in units of 100 dp, e.g. 1080 px at density 3 gives 3.6, truncated to 3 columns; 6
		// or more units give 4 columns, while exactly 5 stays 5.
		final float dpWidth = (getWindowManager().getDefaultDisplay().getWidth())/(scale*100);
		int noOfColumns = (int)(dpWidth);
		if(noOfColumns>5)
			noOfColumns=4;
		gridViewSmiles.setNumColumns(noOfColumns);

		gridViewSmiles.setAdapter(smileyAdapter);
		dialog.show();

		// Back is the only way out besides picking a sticker, since the dialog is not cancelable.
		dialog.setOnKeyListener(new SmileyDialogKeyListener(this));

		gridViewSmiles.setOnItemClickListener(new SmileyItemClickListener(this));
	}

	/**
	 * Builds a new, non-cancelable text dialog on each call: a preview, an input field, a font
	 * spinner, a colour button and two buttons, each wired to a listener that edits
	 * overlayTextView or builds the overlay from it.
	 */
	@SuppressLint("ResourceType")
	public void setTextLayout() {

		Display display = getWindowManager().getDefaultDisplay();

		int width = display.getWidth();
		int height = display.getHeight();
		int dialogHeight=(width>height)?(int)(width / 2.1): (int)(height / 1.5);


		dialog = new Dialog(TouchDragActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.textlayout);
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		window.setLayout(width-10, dialogHeight);

		// Reassigned on every opening, so the listeners always act on the preview in the newest
		// dialog.
		overlayTextView = (TextView) dialog.findViewById(R.id.overlayTextView);
		overlayTextView.setBackgroundColor(Color.TRANSPARENT);
		ImageButton colorPickerbtn=(ImageButton)dialog.findViewById(R.id.colorpickerbtn);

		EditText addTextEdittext = (EditText)dialog.findViewById(R.id.txtAddtext);
		Button btnErase = (Button)dialog.findViewById(R.id.txtBtnErase);

		Button btnTextDone = (Button)dialog.findViewById(R.id.txtBtnDone);
		Spinner fontSpinner=(Spinner)dialog.findViewById(R.id.fontdropdown);


		// Name order must match font1 to font7 below, with the default typeface at position 0, as
		// both font classes index by position.
		String[] fontarr=new String[]{getResources().getString(R.string.Font_default),
				getResources().getString(R.string.Font_Anthro),
				getResources().getString(R.string.Font_GBShiNTO),
				getResources().getString(R.string.Font_Hiruko_Pro),
				getResources().getString(R.string.Font_Kosova),
				getResources().getString(R.string.Font_Prida),
				getResources().getString(R.string.Font_Questrial),
				getResources().getString(R.string.Font_Whatrg)};

		final ArrayAdapter<String> adapter= new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fontarr);

		// Each typeface is loaded from the app's assets every time the dialog opens.
		final Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/anthro.ttf");
		final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/gbshinto.otf");
		final Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/hiruko.ttf");
		final Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/kosova.ttf");
		final Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/prida.otf");
		final Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/questrial.ttf");
		final Typeface font7 = Typeface.createFromAsset(getAssets(), "fonts/whatrg.ttf");

		//Font Spinner
		FontSpinnerAdapter fontSpinnerAdapter= new FontSpinnerAdapter(this,TouchDragActivity.this,
				R.layout.item_spinner,fontarr,font1,font2,
				font3,font4,font5,font6,font7);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		fontSpinner.setAdapter(fontSpinnerAdapter);

		fontSpinner.setOnItemSelectedListener(new FontSelectedListener(this,font1,
				font2,font3,font4,font5,font6,font7));

		addTextEdittext.setOnClickListener(new ClearTextClickListener(this,addTextEdittext));

		// The txtBtnErase button copies the field's text into the preview.
		btnErase.setOnClickListener(new ApplyTextClickListener(this,addTextEdittext));

		colorPickerbtn.setOnClickListener(new  ColorButtonListener(this));

		// Done sizes the preview, draws it into overlayBitmap and closes the dialog; with empty
		// text it shows a toast and the dialog stays open.
		btnTextDone.setOnClickListener(new AddTextClickListener(this,addTextEdittext));

		dialog.show();

		dialog.setOnKeyListener(new TextDialogKeyListener(this));
	}


}
