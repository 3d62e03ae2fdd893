// Stand-in for Crashlytics (not served): a kit that Fabric.with accepts.
package com.crashlytics.android;

public class Crashlytics {
}
