/*
 * A draggable view that pairs a bitmap with a border view framing it. A touch-down marks it
 * selected, and every event goes both to a double-tap detector and to a drag listener. A double
 * tap works out this view's position among the ClipArt children of its parent, hands that index to
 * the editor through SharedData, then calls EditingActivity.textClick.
 */
package com.midevex.coupletraditionaldresses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// a movable text picture on the editor; a touch selects it, a double tap edits its text
public class ClipArt extends RelativeLayout {

    public ImageView image;
    // shown while this clip art is selected
    public View selectionBorder;

    private final TouchClass.DragTouchListener dragListener = new TouchClass.DragTouchListener();
    private final GestureDetector gestureDetector;

    public ClipArt(Context context, Bitmap bitmap) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        selectionBorder = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(3, getResources().getColor(R.color.border));
        selectionBorder.setBackground(border);

        image = new ImageView(context);
        // A generated id is needed because the border's align rules refer to the image by id.
        image.setId(View.generateViewId());
        // the border takes the bounds of the image it frames, whatever bitmap that shows
        LayoutParams frame = new LayoutParams(0, 0);
        for (int edge : new int[]{ALIGN_LEFT, ALIGN_TOP, ALIGN_RIGHT, ALIGN_BOTTOM}) {
            frame.addRule(edge, image.getId());
        }
        // Added before the image, so the border is drawn beneath it.
        addView(selectionBorder, frame);
        image.setImageBitmap(bitmap);
        // The 4px padding widens the image's bounds past the bitmap, which leaves room for the 3px
        // border stroke so it does not cover the picture.
        image.setPadding(4, 4, 4, 4);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                editText();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EditingActivity.disableall();
            selectionBorder.setVisibility(View.VISIBLE);
        }
        // The drag listener always returns true, which keeps the rest of the gesture coming to
        // this view so the detector can see the second tap.
        gestureDetector.onTouchEvent(event);
        return dragListener.onTouch(this, event);
    }

    // the clip arts stand in main_layout in the order of EditingActivity.textItems
    private void editText() {
        selectionBorder.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) getParent();
        int index = 0;
        // The loop stops at this view, which is a child of parent. Example: children [ImageView,
        // ClipArt A, View, ClipArt B] give B the index 1.
        for (int i = 0; parent.getChildAt(i) != this; i++) {
            if (parent.getChildAt(i) instanceof ClipArt) {
                index++;
            }
        }
        SharedData.newText = false;
        SharedData.selectedTextIndex = index;
        EditingActivity.textClick(false);
    }

    public void disableAll() {
        selectionBorder.setVisibility(View.GONE);
    }
}
