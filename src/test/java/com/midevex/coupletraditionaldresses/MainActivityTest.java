/*
 * Runs MainActivity against a local HttpServer from FeedServer, which serves primary.xml and
 * secondary.xml out of a temporary folder. The activity's static feed URLs are pointed at that
 * server. The tests cover the answer to the storage permission request and the two feed stages,
 * which fill MainActivity.apps and then AppLists.undownloadedApps. They also cover the exit dialog
 * on back, and the menu and banner both online and offline. Feed files are written before each
 * activity is built, and network results are awaited with Ui.waitFor.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh folder for each test, so each test's feed files stand alone.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer feed;

    @Before
    public void feedServer() throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is then built from the port
        // actually bound.
        feed = FeedServer.start(folder.getRoot(), 0);
        String base = "http://127.0.0.1:" + feed.getAddress().getPort() + "/";
        MainActivity.primaryXmlUrl = base + "primary.xml";
        MainActivity.secondaryXmlUrl = base + "secondary.xml";
        // The app list is static; clearing it keeps a list from an earlier test from satisfying
        // the waits below.
        MainActivity.apps = null;
    }

    @After
    public void stop() {
        feed.stop(0);
    }

    /**
     * Wraps each feed's entries in an apps root element; an empty string gives a feed with no
     * entries.
     */
    private void feeds(String primary, String secondary) throws Exception {
        Files.writeString(new File(folder.getRoot(), "primary.xml").toPath(), "<apps>" + primary + "</apps>");
        Files.writeString(new File(folder.getRoot(), "secondary.xml").toPath(), "<apps>" + secondary + "</apps>");
    }

    private static String app(String name, String pkg) {
        return "<app><name>" + name + "</name><url>market://details?id=" + pkg + "</url><image>http://127.0.0.1:1/"
                + name + ".png</image></app>";
    }

    private static String fourApps() {
        return app("A", "com.a") + app("B", "com.b") + app("C", "com.c") + app("D", "com.d");
    }

    /**
     * Delivers a permission answer straight to the activity, as if the system had returned it for
     * request code 0.
     */
    private static void answer(MainActivity activity, int result) {
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    @Test
    public void grantedPermissionSetsUpTheTwoTabs() throws Exception {
        feeds("", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No adapter until the permission is answered.
        assertNull(MainActivity.viewPager.getAdapter());
        // The shadow application is granted the permission too, so the activity's own check agrees
        // with the answer given next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);

        // A grant sets up exactly two pages, in this order.
        assertEquals(2, MainActivity.viewPager.getAdapter().getCount());
        assertEquals("Suits", MainActivity.viewPager.getAdapter().getPageTitle(0));
        assertEquals("View Files", MainActivity.viewPager.getAdapter().getPageTitle(1));
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseOkOpensSettingsAndExitFinishes() throws Exception {
        feeds("", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity).getNextStartedActivity(); // the permission request
        answer(activity, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click posted to the main looper run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // back from the settings, still denied: the dialog again
        controller.pause().resume();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog object, and shown, rather than the first one left over.
        assertTrue(again != dialog && again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedStagesFillAppsThenTheUninstalledSecondaryApps() throws Exception {
        // The secondary feed holds this app's own package and one other. In XML, &amp; reads back
        // as &, so the own entry's URL still names this package after the id.
        feeds(fourApps(), app("Own", "com.midevex.coupletraditionaldresses&amp;hl=en") + app("New", "com.new"));
        Robolectric.buildActivity(MainActivity.class).setup();

        // The test relies on the secondary list filling after the primary one, so waiting for it
        // covers both stages.
        assertTrue(Ui.waitFor(() -> !AppLists.undownloadedApps.isEmpty()));
        assertEquals(4, MainActivity.apps.size());
        assertEquals("market://details?id=com.a", MainActivity.apps.get(0).getAppUrl());
        // Only the entry whose package is not installed remains; this app's own entry is dropped.
        assertEquals(1, AppLists.undownloadedApps.size());
        assertEquals("New", AppLists.undownloadedApps.get(0).getAppName());
    }

    @Test
    public void anEntryWithoutATagIsLeftOutOfItsFeed() throws Exception {
        // The fifth primary entry has a name but no url.
        feeds(fourApps() + "<app><name>No url</name></app>", app("New", "com.new"));
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(Ui.waitFor(() -> !AppLists.undownloadedApps.isEmpty()));
        assertEquals(4, MainActivity.apps.size());
    }

    @Test
    public void backShowsTheExitDialogWithFeedAppsAndExitFinishes() throws Exception {
        feeds(fourApps(), "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The exit dialog shows feed apps, so the primary feed must have loaded first.
        assertTrue(Ui.waitFor(() -> MainActivity.apps.size() == 4));
        // A cache file and a saved path are set up so the back press can be seen to delete the one
        // and clear the other.
        AdState.cacheFile = folder.newFile("cache.jpg");
        FilesFragment.fileList.add("/saved.jpg");

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first and fourth slots show the first and fourth feed entries.
        assertEquals("A", ((TextView) dialog.findViewById(R.id.firstText)).getText().toString());
        assertEquals("D", ((TextView) dialog.findViewById(R.id.fourthText)).getText().toString());
        assertFalse(AdState.cacheFile.exists());
        assertTrue(FilesFragment.fileList.isEmpty());

        // the question and the buttons lie over the images: all show whole, and a finger still reaches an image
        shadowOf(Looper.getMainLooper()).idle();
        // Each view's visible rectangle is as tall as the view, so nothing clips it.
        for (int id : new int[]{R.id.exitImage, R.id.cancelImage, R.id.fourthText}) {
            Rect shown = new Rect();
            assertTrue(dialog.findViewById(id).getGlobalVisibleRect(shown));
            assertEquals(dialog.findViewById(id).getHeight(), shown.height());
        }
        Rect image = new Rect();
        dialog.findViewById(R.id.fourthImage).getGlobalVisibleRect(image);
        // The touch goes to the decor view rather than to the image, so it must pass through
        // whatever lies over the image, as a finger would.
        Ui.touch(dialog.getWindow().getDecorView(), image.exactCenterX(), image.exactCenterY(),
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the fourth image opens the fourth entry's store URL without finishing the
        // activity.
        assertEquals("market://details?id=com.d", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.exitImage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensTheStoreOnlineAndTheNoInternetDialogOffline() throws Exception {
        feeds("", "");
        // One pause and resume, to check that resuming does not add a second banner.
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.banner_lay).getVisibility());
        ViewGroup banner = online.findViewById(R.id.banner_main);
        assertEquals(1, banner.getChildCount()); // one banner, whatever the resumes
        assertTrue(banner.getChildAt(0) instanceof AdView);
        shadowOf(online).clickMenuItem(R.id.action_like);
        Intent store = shadowOf(online).getNextStartedActivity();
        // The like item opens the store page of this app's own package.
        assertEquals("market://details?id=com.midevex.coupletraditionaldresses", store.getDataString());

        // No active network for the activity built next.
        Ui.offline();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(offline).clickMenuItem(R.id.more);
        assertEquals("Sorry No Internet Connection please try again later",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, offline.findViewById(R.id.banner_lay).getVisibility());
        offline.onBackPressed();
        // Offline, back finishes the activity directly.
        assertTrue(offline.isFinishing());
    }
}
