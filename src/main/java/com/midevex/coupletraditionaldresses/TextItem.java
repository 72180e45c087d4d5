/*
 * A mutable value object for one text on the picture: its string, colour and typeface, all set
 * together in the constructor and each changeable afterwards.
 */
package com.midevex.coupletraditionaldresses;

import android.graphics.Typeface;

// a text placed on the picture
public class TextItem {

    public String text;
    private int color;
    private Typeface typeface;

    public TextItem(String text, int color, Typeface typeface) {
        this.text = text;
        this.color = color;
        this.typeface = typeface;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
