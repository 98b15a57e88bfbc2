/*
 * Stand-in for the second ad network's native ad (the ad service is not rebuilt here). It serves
 * no ad: every load reports a failure later on the main looper, to the listener set by then.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n implements b {
    /** The code the stand-in network reports for every load: it has no ad to fill. */
    public static final int NO_FILL = 1001;

    private final String placementId;
    private p listener;

    public n(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(p listener) {
        this.listener = listener;
    }

    /** Loads an ad; the stand-in network has none. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(n.this, new d(NO_FILL, "No fill for " + placementId));
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean k() {
        return false;
    }
}
