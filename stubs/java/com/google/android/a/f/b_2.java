/*
 * Stand-in for the media player engine's metadata decoder (the engine is not served here).
 */
package com.google.android.a.f;

public interface b_2 {
    /** Decodes the buffer's sample. */
    a_2 a(e buffer) throws c_2;
}
