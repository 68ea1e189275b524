package com.sybevan.videoeditor;

/**
 * Aspect ratio helpers for the crop window. A ratio is width / height.
 */
class AspectRatioUtil {

    private AspectRatioUtil() {
    }

    /** Width / height of the rectangle. */
    static float calculateAspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    /** The height that a rectangle from left to right needs to have the given ratio. */
    static float calculateHeight(float left, float right, float targetAspectRatio) {
        return (right - left) / targetAspectRatio;
    }

    /** The width that a rectangle from top to bottom needs to have the given ratio. */
    static float calculateWidth(float top, float bottom, float targetAspectRatio) {
        return (bottom - top) * targetAspectRatio;
    }
}
