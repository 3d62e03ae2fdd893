// Stand-in for Flurry analytics (the served versions lack members that the app calls): it writes
// each event to the Android log under the tag FlurryAgent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * Empty; Flurry's init starts its agent.
     */
    public static void init(Context context, String apiKey) {
    }

    public static void setContinueSessionMillis(long millis) {
    }

    public static void setReportLocation(boolean report) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String name) {
        Log.i(TAG, name);
    }
}
