/*
 * Pairs a drawable resource id, fixed at construction, with a lock flag that can change later
 * through the field or setLocked.
 */
package com.midevex.coupletraditionaldresses;

// a suit or background thumbnail
public class SampleData {

    public final int drawable;
    public boolean locked;

    public SampleData(int drawable, boolean locked) {
        this.drawable = drawable;
        this.locked = locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
