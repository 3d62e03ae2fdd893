// Stand-in for the maker's ad SDK (not served): what an ad loader reports.
package com.brinedor.adsdk.nativead;

import com.brinedor.adsdk.nativead.data.NativeAdItem;

public interface NativeAdListener {
    void onAdLoaded(NativeAdItem ad);

    void onAdClicked(NativeAdItem ad);

    void onAdError(NativeAdItem ad);
}
