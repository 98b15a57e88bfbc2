/*
 * Stand-in for the second ad network's ad (the ad service is not rebuilt here).
 */
package com.facebook.ads;

public interface Ad {
}
