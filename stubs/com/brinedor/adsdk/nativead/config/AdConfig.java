// Stand-in for the maker's ad SDK (not served): ads are on once the config is loaded.
package com.brinedor.adsdk.nativead.config;

import android.content.Context;

import com.brinedor.adsdk.nativead.AdConfigManager;

public class AdConfig {
    public static boolean isAdEnabled(Context context) {
        return AdConfigManager.getInstance().isLoaded();
    }
}
