// Stand-in for the ads SDK (not served from Maven Central): what a rewarded ad grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
