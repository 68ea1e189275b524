package com.sybevan.videoeditor;

import android.graphics.Rect;

/**
 * Handle for one vertical side. It moves that edge, then resizes top and bottom to keep the target
 * aspect ratio.
 */
class VerticalHandleHelper extends HandleHelper {

       // The edge this HandleHelper has been assigned.
       private Edge mEdge;

       // Constructor
       VerticalHandleHelper(Edge edge) {
           super(null, edge);
           mEdge = edge;
       }

       /**
        * Adjust the vertical edges (top & bottom) relative to the given
        * left/right coordinate and respect the given aspect ratio.
        */
       @Override
       final void adjustVerticalEdges(float x,
                                      float y,
                                      float targetAspectRatio,
                                      Rect imageRect,
                                      float snapMargin) {


           //  Given x, y, update the position of the assigned edge.
           mEdge.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);

           // Adjust the top and bottom edges to respect the target aspect ratio.
           final float left = Edge.LEFT.getCoordinate();
           final float top = Edge.TOP.getCoordinate();
           final float right = Edge.RIGHT.getCoordinate();
           final float bottom = Edge.BOTTOM.getCoordinate();

           float targetHeight = AspectRatioUtil.calculateHeight(left,
                   right,
                   targetAspectRatio);

           // Half of the gap goes to each side, so the box grows or shrinks about its vertical
           // center. For example, a target of 200 with a current height of 160 moves top up 20 and
           // bottom down 20.
           float difference = (targetHeight - (bottom - top)) / 2;

           Edge.TOP.setCoordinate(top - difference);
           Edge.BOTTOM.setCoordinate(bottom + difference);

           // If the top or bottom edge went outside the margin, snap it back and shift the opposite edge.
           if (Edge.TOP.isOutsideMargin(imageRect, snapMargin) &&
                   !mEdge.isNewRectangleOutOfBounds(Edge.TOP,
                           imageRect,
                           targetAspectRatio)) {

               // The opposite edge shifts by the same amount so the height, and with it the ratio,
               // is kept. This happens only when the shifted box stays in bounds.
               float offset = -Edge.TOP.snapToRect(imageRect);
               Edge.BOTTOM.offset(offset);

               mEdge.adjustCoordinate(targetAspectRatio);
           }

           if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin) &&
                   !mEdge.isNewRectangleOutOfBounds(Edge.BOTTOM,
                           imageRect,
                           targetAspectRatio)) {

               float offset = -Edge.BOTTOM.snapToRect(imageRect);
               Edge.TOP.offset(offset);

               mEdge.adjustCoordinate(targetAspectRatio);
           }
       }
   }
