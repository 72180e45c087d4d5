// Stand-in for the ads SDK's core (the SDK is not served from Maven Central): a stand-in ad
// network that fills every request. Each callback is posted to the main looper, never run inside
// the call that causes it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class btg {
    private static btg instance;

    public static synchronized btg zzqq() {
        if (instance == null) {
            instance = new btg();
        }
        return instance;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void zza(Context context, String appId, bti options) {
    }

    public void setAppMuted(boolean muted) {
    }

    public RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;
            private boolean loaded;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
                listener = adListener;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                // Loading always succeeds here, and no request is made; the real SDK fetches an ad
                // and can call onRewardedVideoAdFailedToLoad.
                post(() -> {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                });
            }

            @Override
            public void show() {
                if (!loaded) {
                    return;
                }
                loaded = false;
                // Playback collapses into one burst of callbacks with a fixed reward of type
                // "reward" and amount 1; the real SDK first plays a video to the user.
                post(() -> {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return "reward";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                    listener.onRewardedVideoAdClosed();
                });
            }

            @Override
            public void pause(Context context) {
            }

            @Override
            public void resume(Context context) {
            }

            @Override
            public void destroy(Context context) {
                listener = null;
            }
        };
    }
}
