/*
 * Stand-in for the second ad network's ad error (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public final class AdError {
    /** The code the stand-in network reports for every load: it has no ad to fill. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
