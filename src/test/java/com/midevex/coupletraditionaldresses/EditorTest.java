/*
 * Robolectric tests that drive EditingActivity through its views and check what the user would
 * see. They cover the shown suit and background, locks kept in shared preferences, the saved file
 * and final screen, the order of the ad and rate dialog, and the exit dialog. The statics these
 * tests touch outlive each activity, so noAdsYet resets them before every test. Tests on the
 * offline path call Ui.offline before building the editor.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void noAdsYet() {
        // Null ad state matches a launch without network, since SplashScreen leaves these unset
        // when offline.
        SplashScreen.adConfig = null;
        EditingActivity.splashInterstitial = null;
        SharedData.suitIndex = 0;
        AdState.rewardEarned = false;
    }

    private static EditingActivity editor() {
        // setup runs the activity through create, start and resume so its views are ready to
        // click.
        return Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    private static int suitShown(EditingActivity editor) {
        // Compares by the resource id the drawable was created from, which the shadow records.
        return shadowOf(((ImageView) editor.findViewById(R.id.suits)).getDrawable()).getCreatedFromResId();
    }

    private static void pickSuit(EditingActivity editor, int position) {
        // The suit button fills the same recycler that the pattern test taps, so the items depend
        // on which button was clicked last.
        editor.findViewById(R.id.suit).performClick();
        Ui.tap((RecyclerView) editor.findViewById(R.id.backroundrecyclerview), position);
    }

    private static String finalScreenPath(EditingActivity editor) {
        // Also consumes the started intent, so the next call sees only a later start.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("temp_savedPath");
    }

    @Test
    public void firstTapRevealsTheBarsAndASuitThumbnailChangesTheSuit() {
        EditingActivity editor = editor();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.mainline).getVisibility());
        editor.findViewById(R.id.suits).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mainline).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.topLayout).getVisibility());

        // Position 5 shows newsuit6, so grid positions are one below the drawable numbers.
        pickSuit(editor, 5);
        assertEquals(R.drawable.newsuit6, suitShown(editor));
        assertEquals(View.GONE, editor.findViewById(R.id.gallery_layout).getVisibility());
    }

    @Test
    public void aLockedSuitUnlocksAfterTheRewardedAdAndStaysUnlocked() {
        EditingActivity editor = editor();
        pickSuit(editor, 2);
        // Right after the reward, the suit still shows newsuit1, the default; the unlock takes
        // effect on the next pick.
        assertEquals(R.drawable.newsuit1, suitShown(editor));
        assertTrue(AdState.rewardEarned);
        assertFalse(editor.getSharedPreferences(editor.getPackageName(), Context.MODE_PRIVATE).getBoolean("two", true));

        // A second editor reads the stored flag, so the unlock outlives the activity.
        EditingActivity next = editor();
        pickSuit(next, 2);
        assertEquals(R.drawable.newsuit3, suitShown(next));
    }

    @Test
    public void offlineALockedSuitShowsTheToastAndStaysLocked() {
        Ui.offline();
        EditingActivity editor = editor();
        pickSuit(editor, 12);
        assertEquals("Network Error Please Try Again.", ShadowToast.getTextOfLatestToast());
        pickSuit(editor, 12);
        // Still newsuit1: the locked pick changed nothing.
        assertEquals(R.drawable.newsuit1, suitShown(editor));
    }

    @Test
    public void aPatternSetsTheBackground() {
        EditingActivity editor = editor();
        editor.findViewById(R.id.pattern).performClick();
        Ui.tap((RecyclerView) editor.findViewById(R.id.backroundrecyclerview), 3);
        assertEquals(R.drawable.bg3, shadowOf(editor.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWritesAJpegAddsItToTheFilesTabAndOpensTheFinalScreen() {
        // Offline, the save is expected to open the final screen at once, as finalScreenPath
        // checks.
        Ui.offline();
        EditingActivity editor = editor();
        editor.findViewById(R.id.txtsave).performClick();

        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        String path = finalScreenPath(editor);
        File saved = new File(path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        assertTrue(FilesFragment.fileList.contains(path));

        Intent shown = new Intent(editor, FinalScreenActivity.class).putExtra("temp_savedPath", path);
        FinalScreenActivity screen = Robolectric.buildActivity(FinalScreenActivity.class, shown).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.finalimage)).getDrawable());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndStaysInTheEditor() throws Exception {
        Ui.offline();
        EditingActivity editor = editor();
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // Replacing the folder with a plain file of the same name makes the write fail; the assert
        // confirms that both steps took effect.
        assertTrue(folder.delete() && folder.createNewFile()); // no folder to write into
        // Reveals the bars first, so the later check shows the editor kept its state after the
        // failure.
        editor.findViewById(R.id.suits).performClick();
        editor.findViewById(R.id.txtsave).performClick();

        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mainline).getVisibility());
    }

    @Test
    public void onlineSavesShowTheAdThenTheRateDialogOnTheThirdAction() {
        SplashScreen.adConfig = new AdRequest.Builder().build();
        EditingActivity.splashInterstitial = new InterstitialAd(null);
        EditingActivity.splashInterstitial.loadAd(SplashScreen.adConfig);
        EditingActivity editor = editor();
        // Runs the tasks queued on the main looper so loading finishes before the first save.
        shadowOf(Looper.getMainLooper()).idle();

        for (int save = 1; save <= 2; save++) {
            // Each save happens one simulated second after the previous one.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            editor.save();
            shadowOf(Looper.getMainLooper()).idle();
            finalScreenPath(editor); // after the splash ad, after the exit ad
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        editor.save();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.rateimage));
        // Declining the rating still leads on to the final screen.
        rate.findViewById(R.id.notnowImage).performClick();
        finalScreenPath(editor);
    }

    @Test
    public void backShowsTheExitDialogAndExitFinishes() {
        EditingActivity editor = editor();
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must leave the editor running; only the exit button may finish it.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(editor.isFinishing());
    }
}
