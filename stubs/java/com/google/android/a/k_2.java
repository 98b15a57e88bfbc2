/*
 * Stand-in for the media player engine's format holder (the engine is not served here).
 */
package com.google.android.a;

public final class k_2 {
    /** The format last read. */
    public j_2 a;
}
