// Stand-in for Facebook Audience Network's AdError (the ad SDK is not run here).
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) { this.message = message; }

    public String getErrorMessage() { return message; }
}
