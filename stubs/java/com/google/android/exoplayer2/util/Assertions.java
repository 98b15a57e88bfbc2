/*
 * Stand-in for the media player engine's assertions (the engine is not served here).
 */
package com.google.android.exoplayer2.util;

public final class Assertions {
    private Assertions() {
    }

    /** Throws NullPointerException when reference is null, else returns it. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
