// Stand-in for the maker's ad SDK (not served): its config server can't be reached, so loading
// the config only marks it loaded.
package com.brinedor.adsdk.nativead;

import android.content.Context;

public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private boolean loaded;

    public static AdConfigManager getInstance() {
        return instance;
    }

    public void loadConfig(Context context, int type, String url, String fileName) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
