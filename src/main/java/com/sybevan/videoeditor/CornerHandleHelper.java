package com.sybevan.videoeditor;

import android.graphics.Rect;

/**
 * Resizes the crop window from a corner. One edge follows the touch and the other is derived from
 * targetLength.
 */
class CornerHandleHelper extends HandleHelper {
    CornerHandleHelper(Edge primary, Edge secondary) {
        super(primary, secondary);
    }

    @Override
    final void updateCropWindow(float xPosition, float yPosition,
            float targetLength, Rect bounds, float handleMargin) {
        // Which edge follows the touch depends on the touch position, not only on the edges given
        // to the constructor.
        EdgePair edges = getActiveEdges(xPosition, yPosition, targetLength);
        Edge primary = edges.primary;
        Edge secondary = edges.secondary;
        primary.adjustCoordinate(xPosition, yPosition, bounds, handleMargin, targetLength);
        // Must come after the primary moves, since the secondary is placed from the primary's new
        // coordinate.
        secondary.adjustCoordinate(targetLength);

        // Make sure that the secondary is in bounds.  If it's not, reset both the primary and
        // secondary edges to obey the target length.
        if (secondary.isOutsideMargin(bounds, handleMargin)) {
            secondary.snapToRect(bounds);
            // After the secondary snaps, the primary is recomputed from it, so targetLength still
            // holds between them.
            primary.adjustCoordinate(targetLength);
        }
    }
}
