/*
 * Stand-in for the media player engine's base renderer (the engine is not served here). The
 * public enable, resetPosition and disable calls are the engine's driving of a renderer: they
 * reach the hooks onStreamChanged, onPositionReset and onDisabled that renderers override.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

public abstract class BaseRenderer {
    /** Where a renderer reads its samples from. */
    public interface SampleSource {
        /** Returns -5 after filling the holder's format, -4 after filling the buffer, -3 when nothing is ready. */
        int read(FormatHolder formatHolder, MetadataInputBuffer buffer, boolean formatRequired);
    }

    private int index;
    private SampleSource source;

    /** trackType is the engine's track kind; the stand-in drives one renderer and doesn't read it. */
    public BaseRenderer(int trackType) {
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /** Enables the renderer to read formats' samples from source, starting at positionUs. */
    public final void enable(Format[] formats, SampleSource source, long positionUs) {
        this.source = source;
        onStreamChanged(formats);
        onPositionReset(positionUs, false);
    }

    /** Moves playback to positionUs. */
    public final void resetPosition(long positionUs) {
        onPositionReset(positionUs, false);
    }

    /** Disables the renderer; it reads nothing until it is enabled again. */
    public final void disable() {
        source = null;
        onDisabled();
    }

    /** The stream's formats changed. */
    protected void onStreamChanged(Format[] formats) {
    }

    /** The position was reset. */
    protected void onPositionReset(long positionUs, boolean joining) {
    }

    /** The renderer was disabled. */
    protected void onDisabled() {
    }

    /** Reads the next sample or format from the source; -3 when there is none. */
    protected final int readSource(FormatHolder formatHolder, MetadataInputBuffer buffer, boolean formatRequired) {
        return source == null ? -3 : source.read(formatHolder, buffer, formatRequired);
    }

    /** This renderer's index in the engine. */
    protected final int getIndex() {
        return index;
    }
}
