// Stand-in for the crash reporter's kit (not served from Maven Central): it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
