/*
 * Stand-in for the second ad network's settings (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /** Adds a device that is to get test ads; the stand-in network serves none, so nothing is kept. */
    public static void addTestDevice(String deviceId) {
    }
}
