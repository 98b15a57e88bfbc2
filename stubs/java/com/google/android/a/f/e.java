/*
 * Stand-in for the media player engine's metadata input buffer (the engine is not served here).
 */
package com.google.android.a.f;

import java.nio.ByteBuffer;

public final class e {
    /** The sample's bytes; after h() they are ready to read. */
    public ByteBuffer data = ByteBuffer.allocate(0);
    /** The sample's time, in microseconds. */
    public long c;
    /** Offset added to the sample's time, in microseconds. */
    public long d;
    public boolean endOfStream;
    public boolean decodeOnly;

    /** Clears the buffer for the next sample. */
    public void a() {
        data.clear();
        c = 0;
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
    public boolean c() {
        return endOfStream;
    }

    /** Whether the sample is only to be decoded, not output. */
    public boolean g_() {
        return decodeOnly;
    }

    /** Makes the written bytes ready to read. */
    public void h() {
        data.flip();
    }
}
