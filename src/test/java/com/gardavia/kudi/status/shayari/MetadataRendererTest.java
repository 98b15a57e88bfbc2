/*
 * Drives MetadataRenderer through enable, render, resetPosition and disable, feeding it a lambda
 * SampleSource and collecting the first entry of each dispatched Metadata into output. The tests
 * check format support and decoding of text samples, dispatch once the position reaches a sample's
 * time, the five-entry queue limit, clearing on reset and on disable, and how a sample that fails
 * to decode is reported.
 */
package com.gardavia.kudi.status.shayari;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;
import com.google.android.exoplayer2.metadata.MetadataRenderer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the metadata renderer driven through the player-engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {
    /**
     * The format every test uses; supportsFormat reports 3 for it.
     */
    private static final Format TEXT = new Format("text/plain", 0);
    private final List<String> output = new ArrayList<>();

    /** A source of one format then samples 1000 us apart, then the end of the stream. */
    private static BaseRenderer.SampleSource samples(final byte[]... payloads) {
        final ArrayDeque<byte[]> queue = new ArrayDeque<>(Arrays.asList(payloads));
        // A value of -1 means the format has not been sent yet; after that, the array holds the
        // next sample's time.
        final long[] next = {-1};
        return (holder, buffer, formatRequired) -> {
            if (next[0] < 0) {
                holder.format = TEXT;
                next[0] = 0;
                // render ignores any result other than -4, so this first read only sets the format
                // and decodes nothing.
                return -5;
            }
            if (queue.isEmpty()) {
                // Once the samples run out, every read reports end of stream.
                buffer.endOfStream = true;
                return -4;
            }
            buffer.timeUs = next[0];
            // Samples are timed 0, 1000, 2000 and so on, in microseconds.
            next[0] += 1000;
            buffer.write(queue.poll());
            return -4;
        };
    }

    private static byte[][] texts(String... texts) {
        byte[][] bytes = new byte[texts.length][];
        for (int i = 0; i < texts.length; i++) {
            bytes[i] = texts[i].getBytes(UTF_8);
        }
        return bytes;
    }

    private MetadataRenderer renderer(Looper looper) {
        // With a null looper, dispatch calls this lambda directly on the thread that calls render.
        return new MetadataRenderer(metadata -> output.add(metadata.entries[0]), looper);
    }

    @Test
    public void decodedSamplesReachTheOutputWhenThePositionReachesThem() throws Exception {
        MetadataRenderer renderer = renderer(Looper.getMainLooper());
        assertEquals(3, renderer.supportsFormat(TEXT));
        assertEquals(0, renderer.supportsFormat(new Format("application/id3", 0)));
        renderer.enable(new Format[] {TEXT}, samples(texts("ਪਹਿਲਾ", "second")), 0);

        // The first call reads only the format. The second decodes sample one (time 0) and
        // dispatches it at once, but through the main looper, so output stays empty until the
        // looper runs.
        renderer.render(0, 0);
        renderer.render(0, 0);
        assertTrue(output.isEmpty());
        // This reads sample two (time 1000), which is after 500 and stays queued; idling then
        // delivers sample one.
        renderer.render(500, 0);
        Screens.idle();
        assertEquals(Arrays.asList("ਪਹਿਲਾ"), output);
        assertFalse(renderer.isEnded());

        // This read hits end of stream, so isEnded turns true, and sample two is dispatched
        // because 1000 is not after the position.
        renderer.render(1000, 0);
        assertTrue(renderer.isEnded());
        Screens.idle();
        assertEquals(Arrays.asList("ਪਹਿਲਾ", "second"), output);
    }

    @Test
    public void holdsAtMostFiveInOrderAndDropsThemOnResetOrDisable() throws Exception {
        MetadataRenderer renderer = renderer(null);
        renderer.enable(new Format[] {TEXT}, samples(texts("0", "1", "2", "3", "4", "5", "6", "7", "8")), -1);
        // One call reads the format, five fill all the slots, and the last four read nothing
        // because the queue is full. At position -1 nothing is dispatched.
        for (int i = 0; i < 10; i++) {
            renderer.render(-1, 0);
        }
        // Each call reads one more sample before dispatching one, so 0, 1 and 2 leave while 5 and
        // 6 come in.
        for (int i = 0; i < 3; i++) {
            renderer.render(100000, 0);
        }
        assertEquals(Arrays.asList("0", "1", "2"), output);

        // 3 to 6 are held; without the limit of 5 all nine would have been read by now
        renderer.resetPosition(100000);
        // The reset emptied the queue, so this call reads sample 7 (time 7000) and dispatches it
        // at once.
        renderer.render(100000, 0);
        assertEquals(Arrays.asList("0", "1", "2", "7"), output);

        // This queues sample 8 without dispatching it; disable must drop it, so the last render
        // adds nothing.
        renderer.render(-1, 0);
        renderer.disable();
        renderer.render(100000, 0);
        assertEquals(4, output.size());
    }

    @Test
    public void undecodableSampleIsReportedAsAPlaybackError() throws Exception {
        MetadataRenderer renderer = renderer(null);
        // The index set here must come back as rendererIndex on the thrown error.
        renderer.setIndex(2);
        renderer.enable(new Format[] {TEXT}, samples(new byte[] {(byte) 0xff, (byte) 0xfe}), 0);
        // The first call reads only the format, so decoding happens on the next call, and that
        // call must throw.
        renderer.render(0, 0);
        try {
            renderer.render(0, 0);
            throw new AssertionError("no error");
        } catch (ExoPlaybackException expected) {
            assertTrue(expected.getCause() instanceof MetadataDecoderException);
            assertEquals(2, expected.rendererIndex);
        }
    }
}
