/*
 * Item-tap handler for TabVideo's gallery list that shows a non-cancelable option dialog for the
 * tapped position. Its controls play the file through TabVideo.playeractive, open it in
 * EditorActivity, share it via a chooser, ask for deletion through TabVideo.MaterialDialogOpen, or
 * just close. Each action reads its path from Utils.VIDEOGALLARY when tapped, not when the dialog
 * opened.
 */
package com.sybevan.videoeditor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final TabVideo video;

    VideoItemClickListener(TabVideo video) {
        this.video = video;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View itemclicked, final int position, long id) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(video.getActivity(), R.style.AlertDialogDeleteTheme);
        LayoutInflater inflater = video.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_item_click, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // Not cancelable, so back or an outside tap leaves it open; only an option or the cancel
        // icon closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        LinearLayout allItems = (LinearLayout) alertDialog.findViewById(R.id.allItem);
        LinearLayout edit = (LinearLayout) alertDialog.findViewById(R.id.editItem);
        LinearLayout share = (LinearLayout) alertDialog.findViewById(R.id.share);
        LinearLayout delete = (LinearLayout) alertDialog.findViewById(R.id.delete);
        ImageView cancel = (ImageView) alertDialog.findViewById(R.id.cancel_dialog);

        allItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option dialog closes before playback starts, which may open an external app
                // or an in-app player dialog.
                alertDialog.dismiss();
                video.playeractive(position);
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Same edit path as TabVideo's player: flag, path extra "videofilename", then the
                // host activity finishes so EditorActivity replaces it.
                Utils.forAct = true;
                Intent e = new Intent(video.getActivity(), EditorActivity.class);
                e.putExtra("videofilename", Utils.VIDEOGALLARY.get(position));
                video.startActivity(e);
                video.getActivity().finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri uri = null;
                Uri mFileUri = Uri.parse(Utils.VIDEOGALLARY.get(position));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(video.getActivity(),
                            video.getActivity().getApplicationContext().getPackageName() + ".provider",
                            new File(Utils.VIDEOGALLARY.get(position)));
                } else {
                    // Older versions share a plain file URI built from the stored path.
                    uri = Uri.fromFile(new File(mFileUri.getPath()));
                }
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, video.getActivity().getResources().getString(R.string.share_subject));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                video.startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                // Dismissed after launching the chooser, unlike the other options which dismiss
                // first.
                alertDialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Deletion itself happens only if the user confirms in TabVideo's dialog.
                video.MaterialDialogOpen(position);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
