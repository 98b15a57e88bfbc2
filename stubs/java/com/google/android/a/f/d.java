/*
 * Stand-in for the media player engine's metadata decoder factory (the engine is not served
 * here). The default one takes plain text metadata: each sample's UTF-8 bytes are one entry.
 */
package com.google.android.a.f;

import com.google.android.a.j_2;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public interface d {
    /** Whether the factory has a decoder for the format. */
    boolean a(j_2 format);

    /** A decoder for the format. */
    b_2 b(j_2 format);

    String TEXT_METADATA = "text/plain";

    d a = new d() {
        @Override
        public boolean a(j_2 format) {
            return TEXT_METADATA.equals(format.sampleMimeType);
        }

        @Override
        public b_2 b(j_2 format) {
            return new b_2() {
                @Override
                public a_2 a(e buffer) throws c_2 {
                    try {
                        return new a_2(StandardCharsets.UTF_8.newDecoder().decode(buffer.data).toString());
                    } catch (CharacterCodingException ex) {
                        throw new c_2("Sample is not UTF-8 text", ex);
                    }
                }
            };
        }
    };
}
