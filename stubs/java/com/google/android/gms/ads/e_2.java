/*
 * Stand-in for the ad network's banner view (the ad service is not rebuilt here). It serves no
 * ad: every load reports a failure later on the main looper, to the listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    private d_2 adSize;
    private String adUnitId;
    private a_2 adListener;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request; the stand-in network has none to fill it with. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(c_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
