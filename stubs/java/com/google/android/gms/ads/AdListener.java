/*
 * Stand-in for the ad network's ad listener (the ad service is not rebuilt here). Every callback
 * does nothing unless a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad opened. */
    public void onAdOpened() {
    }

    /** The ad failed to load, with the network's error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad closed. */
    public void onAdClosed() {
    }

    /** The user left the application through the ad. */
    public void onAdLeftApplication() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }
}
