/*
 * Static entry points that forward initialization, rewarded video ad lookup and the app mute flag
 * to the shared object returned by btg.zzqq(); Settings only carries a bti value into
 * initialization.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ads.btg;
import com.google.android.gms.internal.ads.bti;

public class MobileAds {
    public static void initialize(final Context context, final String appId) {
        // Null settings here reach zza as a null options value.
        initialize(context, appId, null);
    }

    @Deprecated
    public static void initialize(final Context context, final String appId, final Settings initOptions) {
        // A null Settings is passed on as null instead of being dereferenced.
        btg.zzqq().zza(context, appId, (initOptions == null) ? null : initOptions.a());
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(final Context context) {
        return btg.zzqq().getRewardedVideoAdInstance(context);
    }

    public static void setAppMuted(final boolean appMuted) {
        btg.zzqq().setAppMuted(appMuted);
    }

    public static final class Settings {
        private bti a;

        final bti a() {
            return this.a;
        }
    }
}
