package com.sybevan.videoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Small chainable confirmation dialog over an AlertDialog. The button listeners are plain
 * View.OnClickListeners and the dialog does not close by itself when a button is pressed, so a
 * listener calls dismiss() when it is done.
 */
public class MaterialDialog {
    private final Context mContext;
    private final AlertDialog mDialog;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public MaterialDialog(Context context) {
        mContext = context;
        mDialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setTitle(int resId) {
        mDialog.setTitle(resId);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        mDialog.setMessage(mContext.getText(resId));
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(resId),
                (DialogInterface.OnClickListener) null);
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(resId),
                (DialogInterface.OnClickListener) null);
        mNegativeListener = listener;
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Shows the dialog. The buttons exist only once it is shown, so their listeners are attached
     * here; they replace the default click handling that would dismiss the dialog.
     */
    public void show() {
        mDialog.show();
        if (mPositiveListener != null) {
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
        }
        if (mNegativeListener != null) {
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(mNegativeListener);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
