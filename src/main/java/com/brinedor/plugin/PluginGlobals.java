package com.brinedor.plugin;

import com.brinedor.adsdk.nativead.NativeAdLoader;
import com.brinedor.adsdk.nativead.NativeAdView;
import com.facebook.ads.InterstitialAd;

/**
 * State shared between the screens: the splash screen preloads the ads here and the main screen
 * shows them.
 */
public class PluginGlobals {
    public static String themeId;
    /**
     * These outlive any one screen, so each holds its object until replaced; AdsTest sets them
     * back to null before each test.
     */
    public static InterstitialAd interstitialAd;
    public static NativeAdLoader mainNativeAd;
    public static NativeAdView mainAdView;
    public static NativeAdView bottomAdView;
    /**
     * The keyboard whose store page opens when it is not installed.
     */
    public static String installTarget = "com.emoji.input.gif.theme.keyboard";
}
