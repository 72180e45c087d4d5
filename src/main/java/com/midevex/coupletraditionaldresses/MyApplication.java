/*
 * Runs once per process before any activity. It starts Crashlytics through Fabric, initializes
 * Mobile Ads with the app_id string, and mutes ad audio.
 */
package com.midevex.coupletraditionaldresses;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		Fabric.with(this, new Crashlytics());
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {

		}

		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

		MobileAds.setAppMuted(true);

	}
}
