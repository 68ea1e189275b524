package com.sybevan.videoeditor;

import android.graphics.Rect;

/**
 * The four edges of the crop window. Each holds its coordinate: x for LEFT and RIGHT, y for TOP
 * and BOTTOM.
 */
enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** Smallest width or height the crop window may shrink to, in pixels. */
    static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    float getCoordinate() {
        return mCoordinate;
    }

    void setCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    void offset(float distance) {
        mCoordinate += distance;
    }

    private boolean isVertical() {
        return this == LEFT || this == RIGHT;
    }

    private Edge opposite() {
        return values()[(ordinal() + 2) % 4];
    }

    /** The side of rect that this edge snaps to. */
    private float rectSide(Rect rect) {
        switch (this) {
            case LEFT: return rect.left;
            case TOP: return rect.top;
            case RIGHT: return rect.right;
            default: return rect.bottom;
        }
    }

    /**
     * True when the edge lies outside rect or closer than margin to its side of it.
     */
    boolean isOutsideMargin(Rect rect, float margin) {
        float inside = (this == LEFT || this == TOP) ? mCoordinate - rectSide(rect)
                : rectSide(rect) - mCoordinate;
        return inside < margin;
    }

    /**
     * Moves the edge onto its side of rect.
     *
     * @return the signed distance moved (new coordinate minus old)
     */
    float snapToRect(Rect rect) {
        float old = mCoordinate;
        mCoordinate = rectSide(rect);
        return mCoordinate - old;
    }

    /**
     * Moves the edge to the touch point (x for vertical edges, y for horizontal ones). It snaps to
     * rect when within snapMargin of it, and stops short of the opposite edge so that the window
     * keeps at least MIN_CROP_LENGTH_PX in both directions at the given aspect ratio.
     */
    void adjustCoordinate(float x, float y, Rect rect, float snapMargin, float aspectRatio) {
        float touch = isVertical() ? x : y;
        float side = rectSide(rect);
        if (Math.abs(touch - side) < snapMargin
                || ((this == LEFT || this == TOP) ? touch < side : touch > side)) {
            mCoordinate = side;
            return;
        }
        float minLength = isVertical()
                ? Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX * aspectRatio)
                : Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX / aspectRatio);
        float other = opposite().mCoordinate;
        mCoordinate = (this == LEFT || this == TOP) ? Math.min(touch, other - minLength)
                : Math.max(touch, other + minLength);
    }

    /**
     * Places the edge from the other three so that the window has the given aspect ratio.
     */
    void adjustCoordinate(float aspectRatio) {
        float[] c = {LEFT.mCoordinate, TOP.mCoordinate, RIGHT.mCoordinate, BOTTOM.mCoordinate};
        mCoordinate = fromRatio(c, aspectRatio);
    }

    /**
     * Whether the window would leave rect if edge snapped to rect, its opposite edge moved back by
     * the same distance (as the handle helpers do) and this edge were then placed by the ratio.
     */
    boolean isNewRectangleOutOfBounds(Edge edge, Rect rect, float aspectRatio) {
        float[] c = {LEFT.mCoordinate, TOP.mCoordinate, RIGHT.mCoordinate, BOTTOM.mCoordinate};
        float moved = edge.rectSide(rect) - c[edge.ordinal()];
        c[edge.ordinal()] += moved;
        c[edge.opposite().ordinal()] -= moved;
        c[ordinal()] = fromRatio(c, aspectRatio);
        return c[0] < rect.left || c[1] < rect.top || c[2] > rect.right || c[3] > rect.bottom;
    }

    /** This edge's coordinate that gives the rectangle c (left, top, right, bottom) the ratio. */
    private float fromRatio(float[] c, float aspectRatio) {
        switch (this) {
            case LEFT: return c[2] - AspectRatioUtil.calculateWidth(c[1], c[3], aspectRatio);
            case RIGHT: return c[0] + AspectRatioUtil.calculateWidth(c[1], c[3], aspectRatio);
            case TOP: return c[3] - AspectRatioUtil.calculateHeight(c[0], c[2], aspectRatio);
            default: return c[1] + AspectRatioUtil.calculateHeight(c[0], c[2], aspectRatio);
        }
    }
}
