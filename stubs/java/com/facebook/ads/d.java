/*
 * Stand-in for the second ad network's ad error (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public final class d {
    public final int code;
    public final String message;

    public d(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
