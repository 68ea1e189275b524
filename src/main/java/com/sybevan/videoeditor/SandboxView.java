package com.sybevan.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent layer over the video preview that draws one overlay bitmap (a text or a sticker)
 * and lets the user move it with a one-finger drag. It fills the preview, so a render of this
 * view has the overlay where the user left it.
 */
public class SandboxView extends View {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Top-left corner of the bitmap in this view. */
    private float mX, mY;
    private boolean mPlaced;
    private float mLastX, mLastY;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
    }

    /** The bitmap starts centred the first time the view gets its size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mPlaced && w > 0 && h > 0) {
            mX = (w - mBitmap.getWidth()) / 2f;
            mY = (h - mBitmap.getHeight()) / 2f;
            mPlaced = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, mX, mY, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // continue from the finger that stays down, without a jump
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    moveBy(event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the bitmap, keeping its centre inside the view. */
    private void moveBy(float dx, float dy) {
        float halfW = mBitmap.getWidth() / 2f;
        float halfH = mBitmap.getHeight() / 2f;
        mX = Math.max(-halfW, Math.min(getWidth() - halfW, mX + dx));
        mY = Math.max(-halfH, Math.min(getHeight() - halfH, mY + dy));
        invalidate();
    }
}
