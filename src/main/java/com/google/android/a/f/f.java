package com.google.android.a.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.a.e_2;
import com.google.android.a.j_2;
import com.google.android.a.k_2;

import java.util.Arrays;

/**
 * Renderer that runs each read buffer through the decoder and hands the result to the output once
 * playback reaches its timestamp. Up to 5 results wait in a ring buffer, with headIndex as the
 * oldest slot and count as the number in use.
 */
public final class f extends com.google.android.a.a_2 implements Handler.Callback {
    private final e buffer;
    private b_2 decoder;
    private final d decoderFactory;
    private int count;
    private int headIndex;
    private final k_2 formatHolder;
    private boolean inputEnded;
    private final a_2[] pendingMetadata;
    private final long[] pendingTimestamps;

    private final a output;
    private final Handler outputHandler;

    public f(a output, Looper looper) {
        this(output, looper, d.a);
    }

    public f(a output, Looper looper, d decoderFactory) {
        super(4);
        this.output = com.google.android.a.k.a.a(output);
        this.outputHandler = looper == null ? null : new Handler(looper, this);
        this.decoderFactory = com.google.android.a.k.a.a(decoderFactory);
        this.formatHolder = new k_2();
        this.buffer = new e();
        this.pendingMetadata = new a_2[5];
        this.pendingTimestamps = new long[5];
    }

    public int a(j_2 format) {
        // Returns 3 when the factory accepts the format and 0 otherwise.
        return this.decoderFactory.a(format) ? 3 : 0;
    }

    protected void a(j_2[] formats) {
        // Only the first format is used to create the decoder.
        this.decoder = this.decoderFactory.b(formats[0]);
    }

    public void a(long positionUs, long elapsedRealtimeUs) throws e_2 {
        // Reading stops once input has ended or all 5 slots are full, and at most one buffer is
        // read per call.
        if (!this.inputEnded && this.count < 5) {
            this.buffer.a();
            int result = this.a(this.formatHolder, this.buffer, false);
            if (result == -4) {
                if (this.buffer.c()) {
                    this.inputEnded = true;
                } else if (!this.buffer.g_()) {
                    this.buffer.d = this.formatHolder.a.w;
                    this.buffer.h();

                    try {
                        if (false) {
                            throw (c_2) null;
                        }
                        // This is the tail slot of the ring. With headIndex 3 and count 4, the new
                        // entry goes into (3 + 4) % 5 = 2.
                        int index = (this.headIndex + this.count) % 5;
                        this.pendingMetadata[index] = this.decoder.a(this.buffer);
                        this.pendingTimestamps[index] = this.buffer.c;
                        ++this.count;
                    } catch (c_2 exception) {
                        throw e_2.a(exception, this.r());
                    }
                }
            }
        }

        // Entries leave in the order they were queued, at most one per call, and only when the
        // head timestamp is not after positionUs.
        if (this.count > 0 && this.pendingTimestamps[this.headIndex] <= positionUs) {
            this.dispatchMetadata(this.pendingMetadata[this.headIndex]);
            // Clearing the slot drops the reference to the entry that was just dispatched.
            this.pendingMetadata[this.headIndex] = null;
            this.headIndex = (this.headIndex + 1) % 5;
            --this.count;
        }

    }

    /**
     * A position change discards everything queued and allows reading again.
     */
    protected void a(long positionUs, boolean joining) {
        this.resetState();
        this.inputEnded = false;
    }

    protected void p() {
        this.resetState();
        // After this a(j_2[]) has to set the decoder again before any buffer is decoded.
        this.decoder = null;
    }

    public boolean t() {
        return true;
    }

    public boolean u() {
        // This reports ended as soon as input ends, even while entries are still queued.
        return this.inputEnded;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.invokeOutput((a_2) msg.obj);
                return true;
            default:
                // This class only ever posts message 0.
                throw new IllegalStateException();
        }
    }

    private void dispatchMetadata(a_2 metadata) {
        // With a looper, the output runs on that looper's thread through message 0. Without one,
        // it runs on the calling thread.
        if (this.outputHandler != null) {
            this.outputHandler.obtainMessage(0, metadata).sendToTarget();
        } else {
            this.invokeOutput(metadata);
        }

    }

    private void invokeOutput(a_2 metadata) {
        this.output.a(metadata);
    }

    private void resetState() {
        Arrays.fill(this.pendingMetadata, null);
        this.headIndex = 0;
        this.count = 0;
    }

    public interface a {
        void a(a_2 metadata);
    }
}
