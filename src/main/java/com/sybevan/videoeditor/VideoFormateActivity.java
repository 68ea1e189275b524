/*
 * Screen that converts the video named by the "videofilename" extra into another container format.
 * The format dialog sets formatExtension from a spinner of avi, mp4, mkv and vob. The done control
 * fills the trim range in Utils when it is unset and runs VIDEOtoVIDEOFORMAT. That task builds the
 * output path on the UI thread, converts through cmdClass off it, then shows a success dialog
 * whose confirm leads to MainActivity. Back returns to EditorActivity with the same file name.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sybevan.videoeditor.ffmpeg.cmdClass;
import com.sybevan.videoeditor.trimvideo.K4LVideoTrimmer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFormateActivity extends AppCompatActivity implements
		OnClickListener {
	private int position;
	private TextView format;

	/**
	 * formatExtension includes the dot and stays ".avi" until the spinner reports a selection.
	 */
	String videoFileName, outputPath, formatExtension = ".avi", timeStamp;

	/**
	 * Copied from EditorActivity's static when this activity is constructed; later changes to that
	 * static are not seen.
	 */
	private float maxvalue1 = EditorActivity.origionalduration;

	private Uri uri;

	private K4LVideoTrimmer mVideoTrimmer;
	private TextView doneVideo;

	private SharedPreferences prefs;

	private String premium;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoedit);
		prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());
		prefs.getString("AppPremiumAddremove", "");

		Intent inn = getIntent();
		videoFileName = inn.getStringExtra("videofilename");

		uri = Uri.parse(videoFileName);

		doneVideo = (TextView) findViewById(R.id.donevedio);
		doneVideo.setOnClickListener(this);

		mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));

		// The trimmer is set up only when the layout provides it.
		if (mVideoTrimmer != null) {
			mVideoTrimmer.setMaxDuration(maxvalue1);
			mVideoTrimmer.setVideoURI(uri);
			mVideoTrimmer.setVideoInformationVisibility(true);
		}

		format = (TextView) findViewById(R.id.format);

		format.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Videoformat();

			}
		});

		bindBackArrow();

	}

	/**
	 * Binds the done control and trimmer the same way onCreate does.
	 */
	private void initobject() {
		doneVideo = (TextView) findViewById(R.id.donevedio);
		doneVideo.setOnClickListener(this);

		mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));
		if (mVideoTrimmer != null) {

			mVideoTrimmer.setMaxDuration(maxvalue1);
			mVideoTrimmer.setVideoURI(uri);
			mVideoTrimmer.setVideoInformationVisibility(true);
		}

	}

	public void Videoformat() {
		AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.AppThemeLight);
		LayoutInflater li = getLayoutInflater();
		View vieww = li.inflate(R.layout.activity_videoformat, null, false);

		build.setView(vieww);
		final AlertDialog dialog = build.create();
		// Array order matches spinner positions, so position 1 selects ".mp4".
		final String[] keywords = { "avi", "mp4", "mkv", "vob" };
		Spinner spinFormat = (Spinner) vieww
				.findViewById(R.id.textViewLycr);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, keywords);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinFormat.setAdapter(adapter);

		spinFormat.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				formatExtension = "." + keywords[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				formatExtension = ".avi";
			}

		});

		// Found on the inflated dialog view, so this is the dialog's button even though it shares
		// its id with the activity's done control.
		Button btn = (Button) vieww.findViewById(R.id.donevedio);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();

				// Substring test on the source name: "clip.mp4" with ".mp4" shows the notice. The
				// toast only informs; no conversion starts from here.
				if (videoFileName.contains(formatExtension)) {
					Toast.makeText(
							VideoFormateActivity.this.getApplicationContext(),
							R.string.formatExits, Toast.LENGTH_SHORT).show();
				}

			}
		});

		dialog.show();

	}

	public void bindBackArrow() {
		ImageView img = (ImageView) findViewById(R.id.CLOSE);
		img.setOnClickListener(new BackButtonListener(this));
	}

	@Override
	public void onBackPressed() {
		// Sets EditorActivity's static value flag before relaunching it with the same file name.
		EditorActivity.value = true;
		Intent inn = new Intent(VideoFormateActivity.this, EditorActivity.class);
		inn.putExtra("videofilename", videoFileName);
		startActivity(inn);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.donevedio) {

			// Both bounds at exactly zero mean no trim range was chosen, so the whole duration is
			// used as the range.
			if (Utils.MinTime == 0.0f && Utils.MaxTime == 0.0f) {
				Utils.MinTime = 0.0f;
				Utils.MaxTime = maxvalue1;
				Utils.TotalTime = maxvalue1;
			}

			// A fresh task per click, since an AsyncTask instance can run only once.
			new VIDEOtoVIDEOFORMAT().execute();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	class VIDEOtoVIDEOFORMAT extends AsyncTask<String, String, String> {

		/**
		 * Exposes the outer activity so ConfirmDialogListener can navigate and finish it.
		 */
		final VideoFormateActivity activity = VideoFormateActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.DisplayProgress(VideoFormateActivity.this, getResources()
					.getString(R.string.format_converting));
			// This local shadows the timeStamp field, which stays unset.
			String timeStamp = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy")
					.format(new Date());

			// Example: "<rootpath>/VEditor/Videos/VidFormat_14-05-09_01-02-2020.mp4".
			// Utils.rootpath must already be set, or the path starts with "null". It is written
			// here, before doInBackground reads it.
			outputPath = Utils.rootpath
					+ "/VEditor/Videos/VidFormat_" + timeStamp + formatExtension;

		}

		@Override
		protected String doInBackground(String... f_url) {
			// Blocks the worker thread until the conversion call returns; no result is checked, so
			// the success dialog follows either way.
			cmdClass.videoTOchangeformat(videoFileName, outputPath);

			return null;
		}

		@Override
		protected void onPostExecute(String protemp) {
			super.onPostExecute(protemp);
			Utils.CloseProgress();

			// Created as a progress dialog, then switched to the success type after its texts and
			// listener are set; it cannot be cancelled, so only the confirm button closes it.
			SweetAlertDialog pDialog = new SweetAlertDialog(
					VideoFormateActivity.this,
					SweetAlertDialog.PROGRESS_TYPE);
			pDialog.show();
			pDialog.setCancelable(false);
			pDialog.setTitleText(
					getResources().getString(R.string.app_name))
					.setConfirmText(
							getResources().getString(
									R.string.dialog_button_ok))
					.setConfirmClickListener(
							new ConfirmDialogListener(this)).changeAlertType(
							SweetAlertDialog.SUCCESS_TYPE);
		}
	}
}
