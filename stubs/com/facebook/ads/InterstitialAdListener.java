// Stand-in for Facebook's Audience Network: the interstitial's listener, with the members that
// the app implements; a(ad) reports the ad loaded.
package com.facebook.ads;

public interface InterstitialAdListener {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);

    void onError(Ad ad, AdError adError);
}
