/*
 * Stand-in for the ad network's interstitial (the ad service is not rebuilt here). It serves no
 * ad, so it is never loaded and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; the stand-in network has none. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is ready to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad, of which there is none. */
    public void show() {
    }
}
