/*
 * Exercises the editor's text tool. The text button opens a panel, and done turns its text into a
 * ClipArt child of main_layout and an entry in the static EditingActivity.textItems. A double tap
 * on a ClipArt selects it, loads its text back into the panel and marks SharedData for an edit.
 * The next done then rewrites that entry and its picture instead of adding one. Colour tiles and a
 * picker dialog set the text colour and, from the pattern button, the layout's background.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    private EditingActivity editor;
    private EditText textEditor;

    @Before
    public void editor() {
        editor = Robolectric.buildActivity(EditingActivity.class).setup().get();
        textEditor = editor.findViewById(R.id.nameeditext);
    }

    /**
     * Opens the panel, types the text and presses done, which adds one text when it is not empty.
     */
    private void addText(String text) {
        editor.findViewById(R.id.text).performClick();
        textEditor.setText(text);
        editor.findViewById(R.id.donetext).performClick();
    }

    /**
     * Collects main_layout's ClipArt children in child order; the tests take index 0 as the first
     * text added.
     */
    private List<ClipArt> clipArts() {
        ViewGroup main = editor.findViewById(R.id.main_layout);
        List<ClipArt> found = new ArrayList<ClipArt>();
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof ClipArt) {
                found.add((ClipArt) main.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Sets the latest dialog's three seek bars to the given channel values, presses OK and checks
     * that the dialog closed.
     */
    private static void pickColor(int red, int green, int blue) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.seekred)).setProgress(red);
        ((SeekBar) picker.findViewById(R.id.seekgreen)).setProgress(green);
        ((SeekBar) picker.findViewById(R.id.seekblue)).setProgress(blue);
        picker.findViewById(R.id.colorok).performClick();
        assertFalse(picker.isShowing());
    }

    // a selected clip art is the size of its text picture, so it takes no touches meant for the faces
    private static void assertFramesItsImageOnly(ClipArt clipArt) {
        // Idling runs pending layout passes, so the measured sizes are current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clipArt.image.getMeasuredWidth(), clipArt.getMeasuredWidth());
        assertEquals(clipArt.image.getMeasuredHeight(), clipArt.getMeasuredHeight());
    }

    @Test
    public void doneWithTextAddsAClipArtAndATextItem() {
        editor.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textdialoglinlay).getVisibility());
        // The panel opens with this default text.
        assertEquals("App Basic", textEditor.getText().toString());

        addText("Ravi weds Sita");
        assertEquals(1, clipArts().size());
        assertEquals(1, EditingActivity.textItems.size());
        assertEquals("Ravi weds Sita", EditingActivity.textItems.get(0).text);
        assertEquals(View.GONE, editor.findViewById(R.id.textdialoglinlay).getVisibility());
    }

    @Test
    public void doneWithEmptyTextShowsAToastAndAddsNothing() {
        addText("");
        // Empty text is refused with a toast.
        assertEquals("please enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(clipArts().isEmpty());
        assertTrue(EditingActivity.textItems.isEmpty());
    }

    @Test
    public void doubleTapOnATextEditsThatTextAndDoneRewritesIt() {
        addText("First");
        addText("Second");
        ClipArt first = clipArts().get(0);
        // Kept to prove that done renders a new picture rather than reusing this one.
        Object oldBitmap = ((BitmapDrawable) first.image.getDrawable()).getBitmap();

        // Two down and up pairs at one spot, with events 50 ms apart, make a double tap on the
        // first text.
        Ui.touch(first, 5, 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // newText false with index 0 means the next done edits the first entry.
        assertFalse(SharedData.newText);
        assertEquals(0, SharedData.selectedTextIndex);
        assertEquals("First", textEditor.getText().toString());
        assertEquals(View.VISIBLE, first.selectionBorder.getVisibility());
        // Only the tapped text shows a border.
        assertEquals(View.GONE, clipArts().get(1).selectionBorder.getVisibility());
        assertFramesItsImageOnly(first);

        textEditor.setText("Edited");
        editor.findViewById(R.id.donetext).performClick();
        // Editing replaces in place: there are still two texts, and only the first has changed.
        assertEquals(2, clipArts().size());
        assertEquals("Edited", EditingActivity.textItems.get(0).text);
        assertEquals("Second", EditingActivity.textItems.get(1).text);
        assertNotSame(oldBitmap, ((BitmapDrawable) first.image.getDrawable()).getBitmap());
        assertFramesItsImageOnly(first);
    }

    @Test
    public void colourTilesAndThePickerColourTheTextAndTheBackground() {
        editor.findViewById(R.id.text).performClick();
        RecyclerView tiles = editor.findViewById(R.id.colorrecyclerview);
        // Tile 2 sets its fixed colour; tile 0 opens the colour picker instead.
        Ui.tap(tiles, 2);
        assertEquals(Color.parseColor("#4f70b0"), textEditor.getCurrentTextColor());
        Ui.tap(tiles, 0);
        pickColor(10, 20, 30);
        assertEquals(Color.rgb(10, 20, 30), textEditor.getCurrentTextColor());

        // The pattern button opens the background tiles. Their tile 0 also opens the picker, and
        // the picked colour goes to main_layout.
        editor.findViewById(R.id.pattern).performClick();
        Ui.tap((RecyclerView) editor.findViewById(R.id.backroundrecyclerview), 0);
        pickColor(200, 100, 0);
        assertEquals(Color.rgb(200, 100, 0), ((ColorDrawable) editor.findViewById(R.id.main_layout).getBackground()).getColor());
    }
}
