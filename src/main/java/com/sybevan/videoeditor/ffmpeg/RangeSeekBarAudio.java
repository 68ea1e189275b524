/*
 * Draws a track with two round thumbs over a float range and lets a drag move either thumb.
 * valueToX and xToValue translate between values and pixels, so drawing and touch agree. A touch
 * picks one thumb on ACTION_DOWN, and each following move or release goes through moveThumb, which
 * clamps the value, redraws and calls the listener. The selected values start as the whole range.
 */
package com.sybevan.videoeditor.ffmpeg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar over absoluteMin..absoluteMax with two thumbs. A touch drags the thumb nearest
 * to it, and the listener hears the selected values (same unit as min and max) on every change.
 */
public class RangeSeekBarAudio extends View {

    public interface OnRangeSeekBarChangeListener2<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBarAudio bar, T minValue, T maxValue);
    }

    /**
     * pressedThumb holds one of these, and NO_THUMB makes moveThumb ignore the event.
     */
    private static final int NO_THUMB = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    private final float absoluteMin, absoluteMax;
    private float selectedMin, selectedMax;
    private final float thumbRadius, lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedThumb = NO_THUMB;
    private OnRangeSeekBarChangeListener2<Float> listener;

    public RangeSeekBarAudio(Float min, Float max, Context context) {
        super(context);
        absoluteMin = min;
        absoluteMax = max;
        selectedMin = min;
        selectedMax = max;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2 the thumb radius is 24 px and the track is 8 px thick.
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener2<Float> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the bar asks for twenty thumb radii. The height is always three
        // radii, for example 36 px at density 1.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (thumbRadius * 20) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (thumbRadius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = valueToX(selectedMin), maxX = valueToX(selectedMax);
        paint.setColor(Color.GRAY);
        // The track ends are inset by one radius so that a thumb at either end is drawn whole.
        canvas.drawRect(thumbRadius, y - lineHeight / 2, getWidth() - thumbRadius, y + lineHeight / 2, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawRect(minX, y - lineHeight / 2, maxX, y + lineHeight / 2, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie, the side of the touch decides.
                float x = event.getX();
                float toMin = Math.abs(x - valueToX(selectedMin)), toMax = Math.abs(x - valueToX(selectedMax));
                // When both thumbs sit on the same point, a touch to the left takes the min thumb
                // and a touch on or to the right takes the max thumb, so they can be pulled apart
                // either way.
                pressedThumb = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)) ? MIN_THUMB : MAX_THUMB;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture in the middle of a
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(x);
                // Returning true on ACTION_DOWN is what makes the view receive the later MOVE and
                // UP events.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(event.getX());
                pressedThumb = NO_THUMB;
                return true;
        }
        return false;
    }

    /**
     * Moves the pressed thumb to x, keeping min at most max, and reports the new range.
     */
    private void moveThumb(float x) {
        float value = xToValue(x);
        if (pressedThumb == MIN_THUMB) {
            // The min thumb is clamped between absoluteMin and the current max. For example, with
            // max at 6, a drag to value 8 leaves min at 6.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        } else if (pressedThumb == MAX_THUMB) {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        } else {
            return;
        }
        invalidate();
        // The listener is called on every handled event, even when the value did not change.
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
        }
    }

    /**
     * Maps a value to its x. With width 200, radius 12 and range 0..10, value 5 gives 12 + 0.5 ×
     * 176 = 100. An empty range (min equal to max) puts every value at the left end.
     */
    private float valueToX(float value) {
        float span = absoluteMax - absoluteMin;
        float ratio = span > 0 ? (value - absoluteMin) / span : 0;
        return thumbRadius + ratio * (getWidth() - 2 * thumbRadius);
    }

    /**
     * The inverse of valueToX, with the ratio clamped to 0..1, so a touch past either end gives
     * absoluteMin or absoluteMax. In the same example, x = 100 gives 5.
     */
    private float xToValue(float x) {
        float usable = getWidth() - 2 * thumbRadius;
        float ratio = usable > 0 ? (x - thumbRadius) / usable : 0;
        return absoluteMin + Math.max(0, Math.min(1, ratio)) * (absoluteMax - absoluteMin);
    }
}
