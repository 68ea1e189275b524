// Stand-in for Facebook Audience Network's Ad type (the ad SDK is not run here).
package com.facebook.ads;

public interface Ad {
}
