// Stand-in for the maker's ad SDK (not served): the ad slot type that listeners are handed.
package com.brinedor.adsdk.nativead.core;

public interface NativeAdBase {
}
