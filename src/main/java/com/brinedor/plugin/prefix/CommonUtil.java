package com.brinedor.plugin.prefix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;

import java.util.List;

public class CommonUtil {

    public static void logEvent(String name) {
        FlurryAgent.logEvent(name);
    }

    /**
     * Whether the keyboard's process is running, so that it can receive the theme broadcast.
     */
    public static boolean isKeyboardReady(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list is read as the keyboard not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Exact match only, so a process whose name adds a suffix after the package does
                // not count.
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the keyboard through its launch intent, so that it runs when the theme is sent.
     */
    public static void prepareKeyboard(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Without a launch intent nothing starts, and the caller is not told.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel instead of truncating: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
