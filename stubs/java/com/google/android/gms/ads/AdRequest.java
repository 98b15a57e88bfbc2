/*
 * Stand-in for the ad network's ad request (the ad service is not rebuilt here). It carries
 * nothing: the stand-in network has no ad to serve.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The number the stand-in network reports for every load: it has no ad to fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builder of a request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
