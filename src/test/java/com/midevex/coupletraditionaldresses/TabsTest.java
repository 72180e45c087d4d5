/*
 * Brings MainActivity up offline with the storage permission granted, so the tab fragments get
 * built. A tap on the suits grid sets SharedData.suitIndex and starts EditingActivity, unless that
 * suit's flag in the app's shared preferences locks it. The files tab lists paths held in the
 * static FilesFragment.fileList, which is cleared before setup.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity main;

    @Before
    public void mainScreenWithTabs() {
        Ui.offline();
        FilesFragment.fileList.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the permission request
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits until the files tab has been created and has its view.
        Ui.waitFor(() -> main.findViewById(R.id.filesgrid) != null);
    }

    @Test
    public void anUnlockedSuitOpensTheEditorWithIt() {
        Ui.tap((RecyclerView) main.findViewById(R.id.suitsgrid), 4);

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped position becomes the suit index shared with the editor.
        assertEquals(4, SharedData.suitIndex);
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, opened).setup().get();
        ImageView suit = editor.findViewById(R.id.suits);
        // Position 4 opens the editor on newsuit5.
        assertEquals(R.drawable.newsuit5, shadowOf(suit.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockedSuitDoesNotOpenUntilItsFlagIsCleared() {
        // Set to 0 first, so an unchanged index shows the tap was refused.
        SharedData.suitIndex = 0;
        RecyclerView suits = main.findViewById(R.id.suitsgrid);
        Ui.tap(suits, 7);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, SharedData.suitIndex);
        assertEquals(main.getString(R.string.suit_locked), ShadowToast.getTextOfLatestToast());

        // the editor's reward clears the flag and tells the tab to read the flags again
        main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("seven", false).commit();
        AdState.rewardEarned = true;
        // With rewardEarned set, calling the first fragment's onResume makes the tab read the
        // flags again.
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        Ui.tap(suits, 7);
        assertEquals(7, SharedData.suitIndex);
    }

    @Test
    public void aSavedPictureAppearsInTheFilesTab() throws Exception {
        RecyclerView files = main.findViewById(R.id.filesgrid);
        // Empty, since fileList was cleared before setup.
        assertEquals(0, files.getAdapter().getItemCount());

        File saved = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name) + "/suits-1.jpg");
        // update adds the path to the list the grid shows.
        FilesFragment.update(saved.getAbsolutePath(), false);
        assertEquals(1, files.getAdapter().getItemCount());

        // back clears the list: a new tab reads the folder again
        assertTrue(saved.getParentFile().mkdirs() && saved.createNewFile());
        main.onBackPressed();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pagerSetting builds the tabs on the new activity directly.
        next.pagerSetting();
        Ui.waitFor(() -> next.findViewById(R.id.filesgrid) != null);
        assertEquals(saved.getAbsolutePath(), FilesFragment.fileList.get(0));
    }
}
