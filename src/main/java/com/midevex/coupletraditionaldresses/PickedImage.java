package com.midevex.coupletraditionaldresses;

import android.net.Uri;

// the photo picked from the camera or the gallery, for CutingActivity
public class PickedImage {

    public static Uri uri;
}
