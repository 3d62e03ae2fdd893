// Stand-in for Crashlytics Answers (not served): a kit that Fabric.with accepts.
package com.crashlytics.android.answers;

public class Answers {
}
