/*
 * Stand-in for the media player engine's metadata decoder exception (the engine is not served here).
 */
package com.google.android.a.f;

public final class c_2 extends Exception {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
