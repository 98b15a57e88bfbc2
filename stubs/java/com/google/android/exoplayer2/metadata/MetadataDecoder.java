/*
 * Stand-in for the media player engine's metadata decoder (the engine is not served here).
 */
package com.google.android.exoplayer2.metadata;

public interface MetadataDecoder {
    /** Decodes the buffer's sample. */
    Metadata decode(MetadataInputBuffer buffer) throws MetadataDecoderException;
}
