/*
 * Computes where content of a given size lands inside a canvas when it is shrunk to fit without
 * ever being enlarged, and centered on the axis with spare room. Both public overloads pass their
 * sizes to one helper; the Bitmap/View form reads the sizes from the bitmap and the view.
 */
package com.sybevan.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ImageViewUtil {


    public static Rect getBitmapRectCenterInside(int actualContentWidth, int actualContentHeight, int canvasWidth, int canvasHeight) {
        return getBitmapRectCenterInsideHelper(actualContentWidth, actualContentHeight, canvasWidth, canvasHeight);
    }

    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view) {
        return getBitmapRectCenterInsideHelper(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }


    // Fits the content inside the canvas (shrinking only) and centers it
    private static Rect getBitmapRectCenterInsideHelper(int actualContentWidth, int actualContentHeight, int canvasWidth, int canvasHeight) {

        // Infinity marks an axis where the content already fits, so only overflowing axes get a
        // real scale below 1.
        double widthScale = Double.POSITIVE_INFINITY, heightScale = Double.POSITIVE_INFINITY;
        if (canvasWidth < actualContentWidth)
            widthScale = (double) canvasWidth / (double) actualContentWidth;
        if (canvasHeight < actualContentHeight)
            heightScale = (double) canvasHeight / (double) actualContentHeight;

        double actualBmpWidth, actualBmpHeight;
        // Neither axis overflows, so the original size is kept and no upscaling happens.
        if (widthScale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            actualBmpWidth = actualContentWidth;
            actualBmpHeight = actualContentHeight;
        } else {
            // The smaller scale is the tighter axis; e.g. 2000x1000 content in a 1000x1000 canvas
            // gives widthScale 0.5 and heightScale infinity, so width 1000 and height 1000 * 1000
            // / 2000 = 500.
            if (widthScale <= heightScale) {
                actualBmpWidth = canvasWidth;
                actualBmpHeight = actualContentHeight * actualBmpWidth / actualContentWidth;
            } else {
                actualBmpHeight = canvasHeight;
                actualBmpWidth = actualContentWidth * actualBmpHeight / actualContentHeight;
            }
        }


        double bmpLeft = 0;
        double bmpTop = 0;
        // Continuing the example, the width equals the canvas, so top = round((1000 - 500) / 2) =
        // 250 and the result is (0, 250, 1000, 750).
        if (actualBmpWidth == canvasWidth) {
            bmpTop = Math.round((canvasHeight - actualBmpHeight) / 2.0);
        } else if (actualBmpHeight == canvasHeight) {
            bmpLeft = Math.round((canvasWidth - actualBmpWidth) / 2.0);
        } else {
            // Unscaled content smaller than the canvas is centered both ways, e.g. 400x300 in
            // 1000x1000 gives left 300 and top 350.
            bmpLeft = Math.round((canvasWidth - actualBmpWidth) / 2.0);
            bmpTop = Math.round((canvasHeight - actualBmpHeight) / 2.0);
        }

        // Math.ceil rounds fractional scaled sizes up so the rectangle covers the whole scaled
        // content.
        return new Rect((int) bmpLeft, (int) bmpTop, (int) (bmpLeft + Math.ceil(actualBmpWidth)), (int) (bmpTop + Math.ceil(actualBmpHeight)));
    }
}
