// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

/** Properties of a loaded ad; the stand-in has none. */
public class AdProperties {
}
