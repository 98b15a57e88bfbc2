/*
 * Stand-in for the media player engine's metadata decoder exception (the engine is not served here).
 */
package com.google.android.exoplayer2.metadata;

public final class MetadataDecoderException extends Exception {
    public MetadataDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
