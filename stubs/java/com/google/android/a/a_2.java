/*
 * Stand-in for the media player engine's base renderer (the engine is not served here). The
 * public enable, resetPosition and disable calls are the engine's driving of a renderer: they
 * reach the hooks a(j_2[]), a(long, boolean) and p() that renderers override.
 */
package com.google.android.a;

import com.google.android.a.f.e;

public abstract class a_2 {
    /** Where a renderer reads its samples from. */
    public interface SampleSource {
        /** Returns -5 after filling the holder's format, -4 after filling the buffer, -3 when nothing is ready. */
        int read(k_2 formatHolder, e buffer, boolean formatRequired);
    }

    private int index;
    private SampleSource source;

    /** trackType is the engine's track kind; the stand-in drives one renderer and doesn't read it. */
    public a_2(int trackType) {
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /** Enables the renderer to read formats' samples from source, starting at positionUs. */
    public final void enable(j_2[] formats, SampleSource source, long positionUs) {
        this.source = source;
        a(formats);
        a(positionUs, false);
    }

    /** Moves playback to positionUs. */
    public final void resetPosition(long positionUs) {
        a(positionUs, false);
    }

    /** Disables the renderer; it reads nothing until it is enabled again. */
    public final void disable() {
        source = null;
        p();
    }

    /** The stream's formats changed. */
    protected void a(j_2[] formats) {
    }

    /** The position was reset. */
    protected void a(long positionUs, boolean joining) {
    }

    /** The renderer was disabled. */
    protected void p() {
    }

    /** Reads the next sample or format from the source; -3 when there is none. */
    protected final int a(k_2 formatHolder, e buffer, boolean formatRequired) {
        return source == null ? -3 : source.read(formatHolder, buffer, formatRequired);
    }

    /** This renderer's index in the engine. */
    protected final int r() {
        return index;
    }
}
