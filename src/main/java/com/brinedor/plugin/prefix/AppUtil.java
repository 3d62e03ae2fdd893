package com.brinedor.plugin.prefix;

import android.app.Activity;
import android.content.Context;

public class AppUtil {

    /**
     * Records that the keyboard download was clicked from the theme themeId.
     */
    public static void markDownloadClicked(Context context, String themeId) {
        // The flag is kept per theme id; apply() saves in the background without blocking the
        // caller.
        context.getSharedPreferences("com.brinedor.keyboard.pref", Activity.MODE_PRIVATE)
                .edit().putBoolean("download_clicked_" + themeId, true).apply();
    }
}
