package com.sybevan.videoeditor;

import android.graphics.Rect;

/**
 * Moves the whole rectangle when dragging the center handle
 */
class CenterHandleHelper extends HandleHelper {

    CenterHandleHelper() {
        // The edges don't matter since corners are not being resized.  Just pass in dummy edges.
        super(null, null);
    }

    /**
     * targetLength is ignored because dragging the center only moves the rectangle and never
     * resizes it.
     */
    @Override
    final void updateCropWindow(float xPosition, float yPosition,
            float targetLength, Rect bounds, float handleMargin) {
        updateCropWindow(xPosition, yPosition, bounds, handleMargin);
    }

    /**
     * Centers the rectangle over the current x and y coordinates.  If the rectangle
     * goes out of bounds as a result of centering it, it will be offset so that it
     * still fits in bounds.
     *
     * @param xPosition The x coordinate used to center the rectangle.
     * @param yPosition The y coordinate used to center the rectangle.
     * @param bounds The bounds that the rectangle must fit.
     * @param handleMargin The distance from the boundary to maintain.
     */
    @Override
    final void updateCropWindow(float xPosition, float yPosition, Rect bounds, float handleMargin) {
        float centeredLeft = Edge.LEFT.getCoordinate();
        float centeredTop = Edge.TOP.getCoordinate();
        float centeredRight = Edge.RIGHT.getCoordinate();
        float centeredBottom = Edge.BOTTOM.getCoordinate();

        // This is the shift that puts the rectangle's center on the touch point. With left 100,
        // right 300 and x 250, deltaX is 50.
        float deltaX = xPosition - ((centeredLeft + centeredRight) / 2);
        float deltaY = yPosition - ((centeredTop + centeredBottom) / 2);

        // All four edges shift by the same amount, so width and height stay the same.
        Edge.LEFT.offset(deltaX);
        Edge.TOP.offset(deltaY);
        Edge.RIGHT.offset(deltaX);
        Edge.BOTTOM.offset(deltaY);

        // Fix horizontal overflow
        if (Edge.LEFT.isOutsideMargin(bounds, handleMargin)) {
            // Moving right by the same amount that left snapped keeps the width, so only the
            // position changes.
            Edge.RIGHT.offset(Edge.LEFT.snapToRect(bounds));
        } else if (Edge.RIGHT.isOutsideMargin(bounds, handleMargin)) {
            // Only one side per axis is corrected, which relies on the rectangle being no larger
            // than the bounds.
            Edge.LEFT.offset(Edge.RIGHT.snapToRect(bounds));
        }

        // Fix vertical overflow
        if (Edge.TOP.isOutsideMargin(bounds, handleMargin)) {
            Edge.BOTTOM.offset(Edge.TOP.snapToRect(bounds));
        } else if (Edge.BOTTOM.isOutsideMargin(bounds, handleMargin)) {
            Edge.TOP.offset(Edge.BOTTOM.snapToRect(bounds));
        }
    }
}
