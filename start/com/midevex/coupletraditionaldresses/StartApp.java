/*
 * Runs the app end to end and prints the text each screen shows. It starts a local feed server and
 * points MainActivity's static feed URLs at it before any activity is built. The splash screen's
 * next started intent then launches MainActivity, and the test answers MainActivity's permission
 * request by hand. It waits for AppLists.undownloadedApps to fill, prints the main screen, presses
 * back and prints the resulting dialog.
 */
package com.midevex.coupletraditionaldresses;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;

/**
 * The start: Robolectric is the host. It creates MyApplication, launches SplashScreen, follows it
 * to MainActivity, allows the storage permission as a user would, and prints what each screen
 * shows. The more-apps feed comes from the stand-in feed server in stubs/ on 127.0.0.1:8321.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer feed = FeedServer.start(new File("stubs/feed"), 8321);
        MainActivity.primaryXmlUrl = "http://127.0.0.1:8321/ps2.xml";
        MainActivity.secondaryXmlUrl = "http://127.0.0.1:8321/latestapps.xml";
        try {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its view tree exists to be read.
            Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            show(splash, splash.getWindow().getDecorView());
            // This is the intent the splash started; handing it to MainActivity gives that
            // activity the same extras.
            Intent next = shadowOf(splash).getNextStartedActivity();

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Robolectric shows no permission dialog, so the grant is recorded on the shadow
            // application and the result is delivered directly.
            main.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            // This loop runs at most 100 rounds of 50 ms, about five seconds, running posted
            // main-thread work until the feed lists fill. On timeout the test carries on and
            // prints whatever it has.
            for (int i = 0; i < 100 && AppLists.undownloadedApps.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            show(main, main.getWindow().getDecorView());
            System.out.println("  more-apps feed: " + MainActivity.apps.size() + " apps, "
                    + AppLists.undownloadedApps.size() + " not installed");

            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            System.out.println("back pressed:");
            show(main, exit.getWindow().getDecorView());
        } finally {
            // The server stops with no delay even when a step throws, which frees port 8321 for
            // the next run.
            feed.stop(0);
        }
    }

    private static void show(Activity activity, View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view ends the walk for its whole subtree, so a visible TextView inside
        // a gone parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
