package com.brinedor.plugin.prefix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class StoreUtil {

    /**
     * Opens the store's details page of id (which may carry "&referrer=..."), in the store app
     * where there is one, else on the web.
     */
    public static void openGooglePlay(Activity activity, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        // Pinned to the Play Store app, so the check below finds no handler when that app is
        // absent.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        }
        activity.startActivity(intent);
    }
}
