/*
 * Stand-in for the media player engine's metadata (the engine is not served here): the entries a
 * decoder produced from one sample.
 */
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    public final String[] entries;

    public Metadata(String... entries) {
        this.entries = entries;
    }
}
