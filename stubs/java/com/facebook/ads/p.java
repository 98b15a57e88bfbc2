/*
 * Stand-in for the second ad network's ad listener (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public interface p {
    /** The ad loaded. */
    void a(b ad);

    /** The ad failed to load. */
    void a(b ad, d error);

    /** The ad was clicked. */
    void b(b ad);

    /** The ad's impression was logged. */
    void c(b ad);

    /** The ad's media downloaded. */
    void d(b ad);
}
