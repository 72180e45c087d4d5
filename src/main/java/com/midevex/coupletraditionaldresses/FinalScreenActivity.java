/*
 * Displays the image file whose path arrives in the temp_savedPath extra, decoded at full size; a
 * path that BitmapFactory cannot decode leaves the image view empty.
 */
package com.midevex.coupletraditionaldresses;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

// shows the picture just saved (extra temp_savedPath)
public class FinalScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        String savedPath = getIntent().getStringExtra("temp_savedPath");
        ((ImageView) findViewById(R.id.finalimage)).setImageBitmap(BitmapFactory.decodeFile(savedPath));
    }
}
