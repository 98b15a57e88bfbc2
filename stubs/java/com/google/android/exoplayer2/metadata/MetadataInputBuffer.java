/*
 * Stand-in for the media player engine's metadata input buffer (the engine is not served here).
 */
package com.google.android.exoplayer2.metadata;

import java.nio.ByteBuffer;

public final class MetadataInputBuffer {
    /** The sample's bytes; after flip() they are ready to read. */
    public ByteBuffer data = ByteBuffer.allocate(0);
    /** The sample's time, in microseconds. */
    public long timeUs;
    /** Offset added to the sample's time, in microseconds. */
    public long subsampleOffsetUs;
    public boolean endOfStream;
    public boolean decodeOnly;

    /** Clears the buffer for the next sample. */
    public void clear() {
        data.clear();
        timeUs = 0;
        endOfStream = false;
        decodeOnly = false;
    }

    /** Writes sample bytes into the buffer, growing it when needed. */
    public void write(byte[] bytes) {
        if (data.remaining() < bytes.length) {
            ByteBuffer bigger = ByteBuffer.allocate(data.position() + bytes.length);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
        data.put(bytes);
    }

    /** Whether this is the end of the stream. */
    public boolean isEndOfStream() {
        return endOfStream;
    }

    /** Whether the sample is only to be decoded, not output. */
    public boolean isDecodeOnly() {
        return decodeOnly;
    }

    /** Makes the written bytes ready to read. */
    public void flip() {
        data.flip();
    }
}
