/*
 * Stand-in for the ad network's ad listener (the ad service is not rebuilt here). Every callback
 * does nothing unless a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad opened. */
    public void a() {
    }

    /** The ad failed to load, with the network's error code. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the application through the ad. */
    public void d() {
    }

    /** The ad was clicked. */
    public void e() {
    }
}
