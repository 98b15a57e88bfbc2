/*
 * Stand-in for the media player engine's format (the engine is not served here).
 */
package com.google.android.a;

public final class j_2 {
    public final String sampleMimeType;
    /** Offset added to each sample's time, in microseconds. */
    public final long w;

    public j_2(String sampleMimeType, long subsampleOffsetUs) {
        this.sampleMimeType = sampleMimeType;
        this.w = subsampleOffsetUs;
    }
}
