package com.sybevan.videoeditor;

import android.graphics.Rect;

/**
 * Moves the edges of the crop window for one handle. A corner handle has a horizontal and a
 * vertical edge; a side handle has one of them; the center handle has none.
 */
abstract class HandleHelper {
    /** Ratio used when the window is resized freely (the ratio check then only keeps the minimum size). */
    private static final float UNFIXED_ASPECT_RATIO = 1;

    private final Edge mHorizontalEdge;
    private final Edge mVerticalEdge;
    private final EdgePair mActiveEdges;

    /**
     * @param horizontalEdge TOP or BOTTOM, or null
     * @param verticalEdge LEFT or RIGHT, or null
     */
    HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
        mActiveEdges = new EdgePair(horizontalEdge, verticalEdge);
    }

    /**
     * Resizes the window without a fixed aspect ratio: each of this handle's edges follows the
     * touch point.
     */
    void updateCropWindow(float x, float y, Rect imageRect, float snapMargin) {
        if (mHorizontalEdge != null) {
            mHorizontalEdge.adjustCoordinate(x, y, imageRect, snapMargin, UNFIXED_ASPECT_RATIO);
        }
        if (mVerticalEdge != null) {
            mVerticalEdge.adjustCoordinate(x, y, imageRect, snapMargin, UNFIXED_ASPECT_RATIO);
        }
    }

    /**
     * Resizes the window keeping targetAspectRatio. By default this is the side-handle behaviour
     * of adjustVerticalEdges; corner and center handles override it.
     */
    void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {
        adjustVerticalEdges(x, y, targetAspectRatio, imageRect, snapMargin);
    }

    /**
     * Moves this handle's edges to the touch point and then fixes the ratio by placing the
     * secondary edge from the primary. VerticalHandleHelper instead resizes top and bottom.
     */
    void adjustVerticalEdges(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {
        EdgePair edges = getActiveEdges(x, y, targetAspectRatio);
        if (edges.primary == null) {
            // A one-edge handle: that edge simply follows the touch.
            if (edges.secondary != null) {
                edges.secondary.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);
            }
            return;
        }
        edges.primary.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);
        if (edges.secondary != null) {
            edges.secondary.adjustCoordinate(targetAspectRatio);
        }
    }

    /**
     * Chooses which edge follows the touch. When the window the touch point would make is wider
     * than the target ratio, the vertical edge leads and the horizontal one follows; otherwise the
     * other way round. An edge this handle lacks is null.
     */
    EdgePair getActiveEdges(float x, float y, float targetAspectRatio) {
        float left = mVerticalEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float top = mHorizontalEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float right = mVerticalEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float bottom = mHorizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        if (AspectRatioUtil.calculateAspectRatio(left, top, right, bottom) > targetAspectRatio) {
            mActiveEdges.primary = mVerticalEdge;
            mActiveEdges.secondary = mHorizontalEdge;
        } else {
            mActiveEdges.primary = mHorizontalEdge;
            mActiveEdges.secondary = mVerticalEdge;
        }
        return mActiveEdges;
    }
}
