// Stand-in for the ads SDK (not served from Maven Central): banner sizes; BANNER is the standard banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
