package com.midevex.coupletraditionaldresses;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends AppCompatActivity {

    // the ad request, set only when online; the editor makes its exit ad only when it is set
    public static AdRequest adConfig;

    // dp to px with the display density
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (new ConnectionDetector(this).isConnectingToInternet()) {
            adConfig = new AdRequest.Builder().build();
            EditingActivity.splashInterstitial = new InterstitialAd(getApplicationContext());
            EditingActivity.splashInterstitial.setAdUnitId(getString(R.string.Interstitial_Ad_id_exit));
            EditingActivity.splashInterstitial.loadAd(adConfig);
        }

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
