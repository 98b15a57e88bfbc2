/*
 * Stand-in for the media player engine's playback exception (the engine is not served here).
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public final int rendererIndex;

    private ExoPlaybackException(Throwable cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    /** An exception thrown by the renderer at rendererIndex. */
    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(cause, rendererIndex);
    }
}
