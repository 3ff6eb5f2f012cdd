// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
