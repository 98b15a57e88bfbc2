/*
 * Stand-in for the media player engine's format holder (the engine is not served here).
 */
package com.google.android.exoplayer2;

public final class FormatHolder {
    /** The format last read. */
    public Format format;
}
