/*
 * Queues a theme's APK with the system DownloadManager, titled with the theme's name.
 */
package com.brinedor.plugin.prefix;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.brinedor.plugin.bean.ThemeBean;

public class ThemeDownloader {

    /**
     * Downloads the theme's APK through the DownloadManager, with its notification shown.
     */
    public static void download(Context context, ThemeBean bean) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.getThemeApkAdress()));
        request.setTitle(bean.getThemeName());
        // The notification shows while downloading and stays after completion, so the finished
        // file can be opened from it.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system does the transfer; the returned download id is
        // not kept.
        manager.enqueue(request);
    }
}
