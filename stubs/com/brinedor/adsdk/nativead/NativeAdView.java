// Stand-in for the maker's ad SDK (not served). Made with a context it is the base of the app's ad
// layouts; made with a layout, a placement and a listener it is an ad slot that holds the layout
// and loads a plain ad into it on the main looper.
package com.brinedor.adsdk.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brinedor.adsdk.nativead.core.NativeAdBase;
import com.brinedor.adsdk.nativead.data.NativeAdItem;

public class NativeAdView extends FrameLayout implements NativeAdBase {
    private NativeAdView adView;
    private AdViewListener listener;
    private NativeAdItem ad;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, NativeAdView adView, String placementId, AdViewListener listener) {
        super(context);
        this.adView = adView;
        this.listener = listener;
        addView(adView);
        final NativeAdItem item = new NativeAdItem(placementId, new Runnable() {
            @Override
            public void run() {
                if (NativeAdView.this.listener != null) NativeAdView.this.listener.onAdClicked(NativeAdView.this);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdView.this.adView.bindAd(item);
                if (NativeAdView.this.listener != null) NativeAdView.this.listener.onAdLoaded(NativeAdView.this);
            }
        });
    }

    /**
     * Ad layouts fill their views from the ad, then call this.
     */
    public void bindAd(NativeAdItem ad) {
        this.ad = ad;
    }

    public boolean getIsLoadSuccessed() {
        return adView != null && adView.ad != null;
    }

    /**
     * Binds the loaded ad again.
     */
    public void refresh() {
        if (getIsLoadSuccessed()) adView.bindAd(adView.ad);
    }

    public void setIAdViewCallBackListener(AdViewListener listener) {
        this.listener = listener;
    }
}
