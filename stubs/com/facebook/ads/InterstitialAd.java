// Stand-in for Facebook's Audience Network: a full-screen ad with no ad server behind it.
// loadAd() loads it, reporting it loaded on the main looper; show() writes the showing to the
// Android log.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always reports loaded, unlike Audience Network, which can report onError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        Log.i("InterstitialAd", "show " + placementId);
    }
}
