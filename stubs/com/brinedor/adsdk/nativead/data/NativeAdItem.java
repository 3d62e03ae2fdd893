// Stand-in for the maker's ad SDK (not served): a plain ad made for its placement, with no ad
// server behind it.
package com.brinedor.adsdk.nativead.data;

import android.view.View;

public class NativeAdItem {
    private String placementId;
    private Runnable clickHandler;

    public NativeAdItem(String placementId, Runnable clickHandler) {
        this.placementId = placementId;
        this.clickHandler = clickHandler;
    }

    public String getTitle() {
        return "Sponsored";
    }

    public String getBody() {
        return "Ad for " + placementId;
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * A click on the view reports the ad clicked.
     */
    public void registerView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.run();
            }
        });
    }
}
