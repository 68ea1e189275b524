package com.sybevan.videoeditor;

/**
 * Billing broadcast type. The app sells nothing, so only its listener interface is used.
 */
public class IabBroadcastReceiver {

    /** Told when the store reports a change of purchases. */
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }
}
