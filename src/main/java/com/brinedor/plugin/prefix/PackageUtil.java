/*
 * Checks whether a package is installed and at which version by asking the PackageManager, and
 * opens a store page or an APK address through view intents.
 */
package com.brinedor.plugin.prefix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtil {

    public static boolean isInstalled(Context context, String packageName) {
        return getVersionCode(context, packageName) != -1;
    }

    /**
     * Returns -1 when the package is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        // Flags 0 asks for no extra package data, since only versionCode is read; a package that
        // is not installed throws NameNotFoundException, which becomes -1.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Delegates to StoreUtil, which opens the store app when one can handle the page and the web
     * page otherwise.
     */
    public static void openInstallPage(Activity activity, String target) {
        StoreUtil.openGooglePlay(activity, target);
    }

    public static void openApkAddress(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
