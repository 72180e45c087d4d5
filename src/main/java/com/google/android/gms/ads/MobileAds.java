package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ads.btg;
import com.google.android.gms.internal.ads.bti;

public class MobileAds {
    public static void initialize(final Context context, final String s) {
        // Passes no options; the overload below accepts that null.
        initialize(context, s, null);
    }

    @Deprecated
    public static void initialize(final Context context, final String s, final a_2 initOptions) {
        // A null options object is passed on as null instead of being dereferenced, so callers may
        // omit it.
        btg.zzqq().zza(context, s, (initOptions == null) ? null : initOptions.a());
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(final Context context) {
        return btg.zzqq().getRewardedVideoAdInstance(context);
    }

    public static void setAppMuted(final boolean appMuted) {
        btg.zzqq().setAppMuted(appMuted);
    }

    public static final class a_2 {
        private bti a;

        final bti a() {
            return this.a;
        }
    }
}
