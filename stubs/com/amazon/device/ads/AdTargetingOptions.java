// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

/** Targeting for a load; the stand-in targets nothing. */
public class AdTargetingOptions {
}
