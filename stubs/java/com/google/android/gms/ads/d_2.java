/*
 * Stand-in for the ad network's ad size (the ad service is not rebuilt here).
 */
package com.google.android.gms.ads;

public final class d_2 {
    /** The standard banner. */
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
