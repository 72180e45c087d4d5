// Stand-in for the ads SDK's initialization options (the SDK is not served from Maven Central).
package com.google.android.gms.internal.ads;

public class bti {
}
