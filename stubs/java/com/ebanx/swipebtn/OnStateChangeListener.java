// Stand-in for the swipe-button library's OnStateChangeListener (com.ebanx:swipe-button is not served).
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
