/*
 * Sends one broadcast intent describing this theme to a host app. The public broadcastTheme method
 * hands off to the private sender, and the action string is the inherited actionPrefix followed by
 * ".theme.action".
 */
package com.brinedor.plugin.theme;

import android.content.Context;
import android.content.Intent;

import com.brinedor.keyboard.black.purple.R;

public class ThemeBroadcaster extends BaseBroadcaster {

    private static final String TAG = ThemeBroadcaster.class.getSimpleName();

    public ThemeBroadcaster(String packageName) {
        super(packageName);
    }

    public void broadcastTheme(Context context) {
        sendThemeIntent(context);
    }

    // Announces this theme's package, name and type to the host app
    private void sendThemeIntent(Context context) {
        Intent i = new Intent();
        i.putExtra("themePackageName", context.getPackageName());
        // Name and type are read from string resources through the given context.
        i.putExtra("themeName", context.getString(R.string.app_name));
        i.putExtra("themeType", context.getString(R.string.theme_type));
        i.setAction(actionPrefix + ".theme.action");
        context.sendBroadcast(i);
    }
}
