/*
 * Stand-in for the media player engine's metadata (the engine is not served here): the entries a
 * decoder produced from one sample.
 */
package com.google.android.a.f;

public final class a_2 {
    public final String[] entries;

    public a_2(String... entries) {
        this.entries = entries;
    }
}
