// Stand-in for the crash-reporting kit (com.crashlytics.android.Crashlytics) handed to Fabric.with:
// an empty kit.
package com.crashlytics.android;

public class Crashlytics {
}
