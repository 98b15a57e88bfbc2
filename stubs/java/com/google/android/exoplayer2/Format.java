/*
 * Stand-in for the media player engine's format (the engine is not served here).
 */
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;
    /** Offset added to each sample's time, in microseconds. */
    public final long subsampleOffsetUs;

    public Format(String sampleMimeType, long subsampleOffsetUs) {
        this.sampleMimeType = sampleMimeType;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }
}
