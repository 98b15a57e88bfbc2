/*
 * Stand-in for the media player engine's playback exception (the engine is not served here).
 */
package com.google.android.a;

public final class e_2 extends Exception {
    public final int rendererIndex;

    private e_2(Throwable cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    /** An exception thrown by the renderer at rendererIndex. */
    public static e_2 a(Exception cause, int rendererIndex) {
        return new e_2(cause, rendererIndex);
    }
}
