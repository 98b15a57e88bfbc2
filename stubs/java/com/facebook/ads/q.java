/*
 * Stand-in for the second ad network's native ad renderer (the ad service is not rebuilt here):
 * a plain view of the template's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class q {
    private q() {
    }

    /** Renders the native ad into a view of the template's height. */
    public static View a(Context context, n ad, a type) {
        View view = new View(context);
        int height = (int) (type.heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Template heights. */
    public enum a {
        HEIGHT_300(300);

        final int heightDp;

        a(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
