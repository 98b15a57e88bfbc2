/*
 * Stand-in for the second ad network's settings (the ad service is not rebuilt here).
 */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class g {
    static final Set<String> testDevices = new LinkedHashSet<String>();

    private g() {
    }

    /** Adds a device that is to get test ads. */
    public static void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
