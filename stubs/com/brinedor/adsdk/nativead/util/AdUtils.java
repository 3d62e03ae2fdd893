// Stand-in for the maker's ad SDK (not served): ads may show once the config is loaded.
package com.brinedor.adsdk.nativead.util;

import android.content.Context;

import com.brinedor.adsdk.nativead.config.AdConfig;

public class AdUtils {
    public static boolean canShowAd(Context context) {
        return AdConfig.isAdEnabled(context);
    }
}
