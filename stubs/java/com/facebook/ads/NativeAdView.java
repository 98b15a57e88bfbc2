/*
 * Stand-in for the second ad network's native ad renderer (the ad service is not rebuilt here):
 * a plain view of the template's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** Renders the native ad into a view of the template's height. */
    public static View render(Context context, NativeAd ad, Type type) {
        View view = new View(context);
        int height = (int) (type.heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Template heights. */
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
