/*
 * Stand-in for the media player engine's metadata decoder factory (the engine is not served
 * here). The default one takes plain text metadata: each sample's UTF-8 bytes are one entry.
 */
package com.google.android.exoplayer2.metadata;

import com.google.android.exoplayer2.Format;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public interface MetadataDecoderFactory {
    /** Whether the factory has a decoder for the format. */
    boolean supportsFormat(Format format);

    /** A decoder for the format. */
    MetadataDecoder createDecoder(Format format);

    String TEXT_METADATA = "text/plain";

    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            return TEXT_METADATA.equals(format.sampleMimeType);
        }

        @Override
        public MetadataDecoder createDecoder(Format format) {
            return new MetadataDecoder() {
                @Override
                public Metadata decode(MetadataInputBuffer buffer) throws MetadataDecoderException {
                    try {
                        return new Metadata(StandardCharsets.UTF_8.newDecoder().decode(buffer.data).toString());
                    } catch (CharacterCodingException ex) {
                        throw new MetadataDecoderException("Sample is not UTF-8 text", ex);
                    }
                }
            };
        }
    };
}
