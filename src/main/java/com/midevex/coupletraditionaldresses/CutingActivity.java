/*
 * Lets the user trace a shape over a downsampled copy of the picked photo and turns it into a
 * cut-out bitmap. Each touch maps the finger from view pixels to photo pixels, appends the point
 * to outline and draws a line on a mutable copy; a new touch-down restarts the trace. Done stores
 * the result of cut in SharedData.croppedBitmap and closes the screen. cut crops to the outline's
 * bounds and clears every pixel that the even-odd test puts outside the shape.
 */
package com.midevex.coupletraditionaldresses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

// shows the photo at PickedImage.uri; the user outlines the face with a finger and Done cuts it out
// into SharedData.croppedBitmap
public class CutingActivity extends AppCompatActivity {

    // longest side the photo is decoded at
    private static final int MAX_SIDE = 1024;

    private ImageView photoView;
    private Bitmap photo;
    // the photo with the outline drawn over it so far
    private Bitmap shown;
    private final Paint outlinePaint = new Paint();
    // the outline, in photo pixels
    private final ArrayList<float[]> outline = new ArrayList<float[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuting);
        photoView = (ImageView) findViewById(R.id.cutimage);
        // Any failure to open or decode the photo ends the screen with a message instead of
        // leaving it empty.
        try {
            photo = decodePhoto();
        } catch (Exception e) {
            Toast.makeText(this, "The photo could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        photoView.setImageBitmap(photo);
        outlinePaint.setColor(Color.YELLOW);
        outlinePaint.setStrokeWidth(4);
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    outline.clear();
                    // photo is immutable, so lines are drawn on a mutable copy, and a fresh copy
                    // at each touch-down wipes the previous trace.
                    shown = photo.copy(Bitmap.Config.ARGB_8888, true);
                    photoView.setImageBitmap(shown);
                }
                float[] point = {event.getX(), event.getY()};
                Matrix toPhoto = new Matrix();
                // The image matrix maps photo pixels onto the view; its inverse brings the touch
                // back to photo pixels, so the outline matches the bitmap however the image is
                // scaled.
                photoView.getImageMatrix().invert(toPhoto);
                toPhoto.mapPoints(point);
                if (!outline.isEmpty()) {
                    float[] last = outline.get(outline.size() - 1);
                    new Canvas(shown).drawLine(last[0], last[1], point[0], point[1], outlinePaint);
                    photoView.invalidate();
                }
                outline.add(point);
                return true;
            }
        });
        findViewById(R.id.cutdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than three points cannot enclose an area.
                if (outline.size() < 3) {
                    Toast.makeText(CutingActivity.this, "Please outline the face first", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedData.croppedBitmap = cut();
                finish();
            }
        });
    }

    private Bitmap decodePhoto() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(PickedImage.uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        // Example: a 4000x3000 photo gives 4000/1, 4000/2 and then 4000/4 = 1000, so inSampleSize
        // stops at 4 and the photo decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(PickedImage.uri);
        Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // The copy fixes the config at ARGB_8888, and a null decode fails here with an exception
        // that onCreate catches.
        return decoded.copy(Bitmap.Config.ARGB_8888, false);
    }

    // the photo inside the outline, cropped to its bounds and transparent outside it
    Bitmap cut() {
        float left = photo.getWidth(), top = photo.getHeight(), right = 0, bottom = 0;
        for (float[] p : outline) {
            left = Math.min(left, p[0]);
            top = Math.min(top, p[1]);
            right = Math.max(right, p[0]);
            bottom = Math.max(bottom, p[1]);
        }
        int x0 = Math.max(0, Math.round(left));
        int y0 = Math.max(0, Math.round(top));
        // Example: on a 500-wide photo, x values from -10.3 to 200.6 give x0 0 and width 201. The
        // floor of 1 keeps a flat outline from producing an empty array.
        int width = Math.max(1, Math.min(photo.getWidth(), Math.round(right)) - x0);
        int height = Math.max(1, Math.min(photo.getHeight(), Math.round(bottom)) - y0);
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, x0, y0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!inside(x0 + x + 0.5f, y0 + y + 0.5f)) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    // even-odd rule: a ray to the right crosses the closed outline an odd number of times
    private boolean inside(float x, float y) {
        boolean in = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            float[] a = outline.get(i);
            float[] b = outline.get(j);
            // The first test passes only when the edge straddles y, so b[1] - a[1] is never zero
            // in the division; j starts at the last point, so the closing edge is counted too.
            // Example: for the square (0,0),(10,0),(10,10),(0,10), the point (5,5) passes only the
            // edge at x = 10, so it is inside.
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                in = !in;
            }
        }
        return in;
    }
}
