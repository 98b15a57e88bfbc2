/*
 * Decodes metadata samples from its stream and hands each Metadata to an Output once playback
 * reaches its timestamp. Decoded items wait in a five-slot ring held in pendingMetadata and
 * pendingTimestamps, with the oldest at headIndex and count items in use. Each render call reads
 * at most one sample and releases at most one item. Delivery goes through a Handler on the given
 * Looper, or directly on the rendering thread when the Looper is null.
 */
package com.google.android.exoplayer2.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    private final MetadataInputBuffer buffer;
    private MetadataDecoder decoder;
    private final MetadataDecoderFactory decoderFactory;
    private int count;
    private int headIndex;
    private final FormatHolder formatHolder;
    private boolean inputEnded;
    /**
     * Parallel arrays: slot i holds an item and the playback time at which it is due.
     */
    private final Metadata[] pendingMetadata;
    private final long[] pendingTimestamps;

    private final Output output;
    private final Handler outputHandler;

    public MetadataRenderer(Output output, Looper looper) {
        this(output, looper, MetadataDecoderFactory.DEFAULT);
    }

    public MetadataRenderer(Output output, Looper looper, MetadataDecoderFactory decoderFactory) {
        super(4);
        this.output = Assertions.checkNotNull(output);
        // With a null looper, dispatchMetadata calls invokeOutput directly from render.
        this.outputHandler = looper == null ? null : new Handler(looper, this);
        this.decoderFactory = Assertions.checkNotNull(decoderFactory);
        this.formatHolder = new FormatHolder();
        this.buffer = new MetadataInputBuffer();
        this.pendingMetadata = new Metadata[5];
        this.pendingTimestamps = new long[5];
    }

    public int supportsFormat(Format format) {
        return this.decoderFactory.supportsFormat(format) ? 3 : 0;
    }

    protected void onStreamChanged(Format[] formats) {
        // Only the first format of the new stream chooses the decoder, and render needs it set
        // before any sample is decoded.
        this.decoder = this.decoderFactory.createDecoder(formats[0]);
    }

    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // No sample is read while five items are queued or after end of stream, so a full ring
        // waits until the head item is released.
        if (!this.inputEnded && this.count < 5) {
            this.buffer.clear();
            int result = this.readSource(this.formatHolder, this.buffer, false);
            // Only a -4 result is handled. Any other result leaves the ring as it is for this
            // call.
            if (result == -4) {
                if (this.buffer.isEndOfStream()) {
                    this.inputEnded = true;
                } else if (!this.buffer.isDecodeOnly()) {
                    this.buffer.subsampleOffsetUs = this.formatHolder.format.subsampleOffsetUs;
                    this.buffer.flip();

                    try {
                        if (false) {
                            throw (MetadataDecoderException) null;
                        }
                        // Finds the next free slot after the newest item, wrapping at five. For
                        // example, headIndex 3 with count 4 gives (3+4)%5 = 2.
                        int index = (this.headIndex + this.count) % 5;
                        this.pendingMetadata[index] = this.decoder.decode(this.buffer);
                        this.pendingTimestamps[index] = this.buffer.timeUs;
                        ++this.count;
                    } catch (MetadataDecoderException exception) {
                        throw ExoPlaybackException.createForRenderer(exception, this.getIndex());
                    }
                }
            }
        }

        // The head item is released once its time is at or before positionUs. An item due at 5000
        // us waits while positionUs is 4000 and goes out when positionUs reaches 5000.
        if (this.count > 0 && this.pendingTimestamps[this.headIndex] <= positionUs) {
            this.dispatchMetadata(this.pendingMetadata[this.headIndex]);
            this.pendingMetadata[this.headIndex] = null;
            // The head advances with wrap-around, so slot 4 is followed by slot 0.
            this.headIndex = (this.headIndex + 1) % 5;
            --this.count;
        }

    }

    protected void onPositionReset(long positionUs, boolean joining) {
        // A position reset drops every pending item and allows reading to start again after end of
        // stream.
        this.resetState();
        this.inputEnded = false;
    }

    protected void onDisabled() {
        this.resetState();
        // After this onStreamChanged has to set the decoder again before any buffer is decoded.
        this.decoder = null;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isEnded() {
        // Reports ended as soon as end of stream has been read, even while decoded items are still
        // queued.
        return this.inputEnded;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 is the only message that dispatchMetadata sends, and any other code throws.
            case 0:
                this.invokeOutput((Metadata) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    private void dispatchMetadata(Metadata metadata) {
        if (this.outputHandler != null) {
            this.outputHandler.obtainMessage(0, metadata).sendToTarget();
        } else {
            this.invokeOutput(metadata);
        }

    }

    private void invokeOutput(Metadata metadata) {
        this.output.onMetadata(metadata);
    }

    private void resetState() {
        // Clearing the slots drops the references to items that were never delivered.
        Arrays.fill(this.pendingMetadata, null);
        this.headIndex = 0;
        this.count = 0;
    }

    public interface Output {
        void onMetadata(Metadata metadata);
    }
}
