/*
 * Stand-in for the media player engine's assertions (the engine is not served here).
 */
package com.google.android.a.k;

public final class a {
    private a() {
    }

    /** Throws NullPointerException when reference is null, else returns it. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
