/*
 * Checks that SplashScreen goes on to MainActivity both online and offline. Only the online run
 * leaves a loaded interstitial in EditingActivity.splashInterstitial.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void noAds() {
        // Both are static; nulling them lets the offline test show that nothing was set.
        SplashScreen.adConfig = null;
        EditingActivity.splashInterstitial = null;
    }

    @Test
    public void onlineTheSplashLoadsTheAdAndOpensTheMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idling the main looper lets the ad load finish before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EditingActivity.splashInterstitial.isLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSplashOpensTheMainScreenWithoutAds() {
        Ui.offline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(SplashScreen.adConfig);
        assertNull(EditingActivity.splashInterstitial);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
