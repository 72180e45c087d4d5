// Stand-in for the ads SDK (not served from Maven Central): a full-screen ad from the stand-in ad
// network, which fills every request. Callbacks are posted to the main looper; an ad is used up
// once shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.btg;

public final class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        btg.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        btg.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
