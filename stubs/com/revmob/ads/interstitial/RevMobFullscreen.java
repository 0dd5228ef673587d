/*
 * Stand-in for the RevMob ad network SDK, which is not served: a network with no ad to give. It
 * never shows an ad.
 */
package com.revmob.ads.interstitial;

/** A fullscreen ad; the network has none to give. */
public class RevMobFullscreen {
}
