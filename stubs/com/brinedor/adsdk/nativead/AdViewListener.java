// Stand-in for the maker's ad SDK (not served): what an ad slot reports.
package com.brinedor.adsdk.nativead;

import com.brinedor.adsdk.nativead.core.NativeAdBase;

public interface AdViewListener {
    void onAdLoaded(NativeAdBase adView);

    void onAdClicked(NativeAdBase adView);

    void onAdLoadFailed(NativeAdBase adView);
}
