/*
 * Stand-in for the second ad network's ad listener (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public interface NativeAdListener {
    /** The ad loaded. */
    void onAdLoaded(Ad ad);

    /** The ad failed to load. */
    void onError(Ad ad, AdError error);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad's impression was logged. */
    void onLoggingImpression(Ad ad);

    /** The ad's media downloaded. */
    void onMediaDownloaded(Ad ad);
}
