// Stand-in for the crash reporter's entry point (not served from Maven Central): it only accepts
// the context and the kits, and sends nothing anywhere.
package a.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class c {
    public static c with(Context context, Crashlytics... kits) {
        return new c();
    }
}
