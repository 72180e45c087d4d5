package com.midevex.coupletraditionaldresses;

import android.graphics.Bitmap;

// state handed between the screens
public class SharedData {

    // the suit picked in the suits tab
    public static int suitIndex = 0;
    // the text being edited, an index into EditingActivity.textItems
    public static int selectedTextIndex = 0;
    // true: Done adds a new text; false: Done rewrites the selected one
    public static boolean newText = true;
    // the face cut by CutingActivity
    public static Bitmap croppedBitmap;
}
