/*
 * A dialog with no title whose three seek bars hold the red, green and blue channels of a colour
 * and repaint a preview on every change. OK reads the channels into an opaque colour, reports it
 * through both listener methods and dismisses the dialog.
 */
package com.midevex.coupletraditionaldresses.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.midevex.coupletraditionaldresses.R;

// the user mixes any colour with red, green and blue sliders and confirms it with OK
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);

        void onColorSelected(int color, Boolean isFirst);
    }

    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;
    private final View preview;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_picker);
        preview = findViewById(R.id.colorpreview);
        red = (SeekBar) findViewById(R.id.seekred);
        green = (SeekBar) findViewById(R.id.seekgreen);
        blue = (SeekBar) findViewById(R.id.seekblue);
        // Example: an initial 0xFF336699 sets the bars to 51, 102 and 153; the alpha of the
        // initial colour is dropped.
        red.setProgress(Color.red(initialColor));
        green.setProgress(Color.green(initialColor));
        blue.setProgress(Color.blue(initialColor));
        // The bars are set before the listener is attached, so the preview is painted once here.
        preview.setBackgroundColor(getColor());

        SeekBar.OnSeekBarChangeListener mix = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red.setOnSeekBarChangeListener(mix);
        green.setOnSeekBarChangeListener(mix);
        blue.setOnSeekBarChangeListener(mix);

        findViewById(R.id.colorok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = getColor();
                // Both overloads are called, the second with isFirst true, so a listener that
                // handles both sees each chosen colour twice.
                listener.onColorSelected(color);
                listener.onColorSelected(color, true);
                dismiss();
            }
        });
    }

    private int getColor() {
        // Color.rgb sets the alpha to 255, so the result is always opaque.
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }
}
