/*
 * Stand-in for the second ad network's native ad (the ad service is not rebuilt here). It serves
 * no ad: every load reports a failure later on the main looper, to the listener set by then.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the stand-in network has none. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId));
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean isAdLoaded() {
        return false;
    }
}
