// Stand-in for the maker's ad SDK (not served): preloads a plain ad into a layout on the main
// looper.
package com.brinedor.adsdk.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinedor.adsdk.nativead.data.NativeAdItem;

public class NativeAdLoader {
    private NativeAdItem ad;

    public NativeAdLoader(Context context, final NativeAdView adView, String placementId,
                          final NativeAdListener listener) {
        ad = new NativeAdItem(placementId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(ad);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adView.bindAd(ad);
                listener.onAdLoaded(ad);
            }
        });
    }
}
