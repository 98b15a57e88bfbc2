package com.gardavia.kudi.status.shayari;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.a.a_2;
import com.google.android.a.e_2;
import com.google.android.a.j_2;
import com.google.android.a.f.c_2;
import com.google.android.a.f.f;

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
    private static final j_2 TEXT = new j_2("text/plain", 0);
    private final List<String> output = new ArrayList<>();

    /** A source of one format then samples 1000 us apart, then the end of the stream. */
    private static a_2.SampleSource samples(final byte[]... payloads) {
        final ArrayDeque<byte[]> queue = new ArrayDeque<>(Arrays.asList(payloads));
        final long[] next = {-1};
        return (holder, buffer, formatRequired) -> {
            if (next[0] < 0) {
                holder.a = TEXT;
                next[0] = 0;
                return -5;
            }
            if (queue.isEmpty()) {
                buffer.endOfStream = true;
                return -4;
            }
            buffer.c = next[0];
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

    private f renderer(Looper looper) {
        return new f(metadata -> output.add(metadata.entries[0]), looper);
    }

    @Test
    public void decodedSamplesReachTheOutputWhenThePositionReachesThem() throws Exception {
        f renderer = renderer(Looper.getMainLooper());
        assertEquals(3, renderer.a(TEXT));
        assertEquals(0, renderer.a(new j_2("application/id3", 0)));
        renderer.enable(new j_2[] {TEXT}, samples(texts("ਪਹਿਲਾ", "second")), 0);

        renderer.a(0, 0);
        renderer.a(0, 0);
        assertTrue(output.isEmpty());
        renderer.a(500, 0);
        Screens.idle();
        assertEquals(Arrays.asList("ਪਹਿਲਾ"), output);
        assertFalse(renderer.u());

        renderer.a(1000, 0);
        assertTrue(renderer.u());
        Screens.idle();
        assertEquals(Arrays.asList("ਪਹਿਲਾ", "second"), output);
    }

    @Test
    public void holdsAtMostFiveInOrderAndDropsThemOnResetOrDisable() throws Exception {
        f renderer = renderer(null);
        renderer.enable(new j_2[] {TEXT}, samples(texts("0", "1", "2", "3", "4", "5", "6", "7", "8")), -1);
        for (int i = 0; i < 10; i++) {
            renderer.a(-1, 0);
        }
        for (int i = 0; i < 3; i++) {
            renderer.a(100000, 0);
        }
        assertEquals(Arrays.asList("0", "1", "2"), output);

        // 3 to 6 are held; without the limit of 5 all nine would have been read by now
        renderer.resetPosition(100000);
        renderer.a(100000, 0);
        assertEquals(Arrays.asList("0", "1", "2", "7"), output);

        renderer.a(-1, 0);
        renderer.disable();
        renderer.a(100000, 0);
        assertEquals(4, output.size());
    }

    @Test
    public void undecodableSampleIsReportedAsAPlaybackError() throws Exception {
        f renderer = renderer(null);
        renderer.setIndex(2);
        renderer.enable(new j_2[] {TEXT}, samples(new byte[] {(byte) 0xff, (byte) 0xfe}), 0);
        renderer.a(0, 0);
        try {
            renderer.a(0, 0);
            throw new AssertionError("no error");
        } catch (e_2 expected) {
            assertTrue(expected.getCause() instanceof c_2);
            assertEquals(2, expected.rendererIndex);
        }
    }
}
