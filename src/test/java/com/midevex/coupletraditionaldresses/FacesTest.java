/*
 * Drives EditingActivity's face flow. Pressing a side opens a chooser dialog, and the gallery or
 * camera intent it starts is answered with receiveResult. The editor then starts CutingActivity on
 * the picked Uri, and the cutter turns a traced outline into a crop kept in the static
 * SharedData.croppedBitmap. After a pause and resume the editor puts that crop on the man's face,
 * where it can be dragged.
 */
package com.midevex.coupletraditionaldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FacesTest {

    private ActivityController<EditingActivity> controller;
    private EditingActivity editor;

    @Before
    public void editor() {
        // Cleared before the editor is built, so a crop left by an earlier test cannot appear on
        // its first resume.
        SharedData.croppedBitmap = null;
        controller = Robolectric.buildActivity(EditingActivity.class).setup();
        editor = controller.get();
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, which tells a side's plain
     * icon from its highlighted one.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) editor.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Presses a side, then one option in the chooser, and returns the intent started for a result.
     * Reading it takes it off the queue, so the next call sees a new one.
     */
    private Intent choose(int side, int choice) {
        editor.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aGalleryPhotoIsCutToTheOutlineAndPutOnTheManSide() {
        Intent pick = choose(R.id.imgManLayout, R.id.OpenGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/suits_on.png").getAbsoluteFile());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(R.drawable.man, icon(R.id.imgMan));
        // The cutter is started plainly, not for a result; its crop comes back through SharedData.
        Intent cut = shadowOf(editor).getNextStartedActivity();
        assertEquals(CutingActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(photo, PickedImage.uri);

        CutingActivity cutting = Robolectric.buildActivity(CutingActivity.class, cut).setup().get();
        cutting.findViewById(R.id.cutdone).performClick();
        assertEquals("Please outline the face first", ShadowToast.getTextOfLatestToast());
        assertFalse(cutting.isFinishing());

        ImageView photoView = cutting.findViewById(R.id.cutimage);
        float[] outline = {8, 8, 40, 8, 8, 40}; // a triangle, closed from its last point to its first
        // Touches come in view coordinates, so the outline given in image pixels is mapped through
        // the ImageView's matrix first.
        photoView.getImageMatrix().mapPoints(outline);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            Ui.touch(photoView, outline[2 * i], outline[2 * i + 1], actions[i]);
        }
        cutting.findViewById(R.id.cutdone).performClick();
        assertTrue(cutting.isFinishing());
        Bitmap face = SharedData.croppedBitmap;
        // The crop is the outline's bounding box: 40 - 8 = 32 each way.
        assertEquals(32, face.getWidth());
        assertEquals(32, face.getHeight());
        // Crop pixel (2, 2) is image point (10, 10), and 10 + 10 = 20 lies inside the long edge x
        // + y = 48. Crop pixel (28, 28) is image point (36, 36), and 72 lies past that edge.
        assertEquals(0xFFF2B632, face.getPixel(2, 2)); // the photo inside
        assertEquals(Color.TRANSPARENT, face.getPixel(28, 28)); // nothing outside

        // Pausing and resuming is how the editor comes back from the cutter, and it then shows
        // that very bitmap on crpImageMan.
        controller.pause().resume();
        ImageView man = editor.findViewById(R.id.crpImageMan);
        assertSame(face, ((BitmapDrawable) man.getDrawable()).getBitmap());
        float x = man.getX();
        // A drag moves the face by the finger's travel: 80 - 50 = 30 pixels.
        Ui.touch(man, 50, 50, MotionEvent.ACTION_DOWN);
        Ui.touch(man, 80, 50, MotionEvent.ACTION_MOVE);
        assertEquals(x + 30, man.getX(), 0.01);

        // the woman's side, then the picker cancelled: that face does not move over to her
        Intent again = choose(R.id.imgWomanLayout, R.id.OpenGallery);
        // A cancelled picker returns no data, yet the crop from above is still in SharedData on
        // resume.
        shadowOf(editor).receiveResult(again, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        assertNull(((ImageView) editor.findViewById(R.id.crpImageWoman)).getDrawable());
    }

    @Test
    public void cancelInTheChooserResetsBothIcons() {
        editor.findViewById(R.id.imgWomanLayout).performClick();
        assertEquals(R.drawable.woman_on, icon(R.id.imgWoman));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Cancel closes the chooser and returns both sides to their plain icons.
        chooser.findViewById(R.id.cancelimagegall).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(R.drawable.woman, icon(R.id.imgWoman));
        assertEquals(R.drawable.man, icon(R.id.imgMan));
    }

    @Test
    public void theCameraWritesToAContentUriOfTheProvider() {
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a camera activity with the capture action and the default category, so the
        // capture intent can resolve in the shadow package manager.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera", "camera.Capture"));
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera", "camera.Capture"), camera);

        Intent capture = choose(R.id.imgWomanLayout, R.id.OpenCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.midevex.coupletraditionaldresses.provider", output.getAuthority());

        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        // The editor then records the file Uri of cameraFile itself, not the content Uri it gave
        // the camera.
        assertEquals(Uri.fromFile(EditingActivity.cameraFile), PickedImage.uri);
    }
}
