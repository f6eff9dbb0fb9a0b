package com.github.mikephil.charting.data;

/**
 * Stand-in for an MPAndroidChart entry: one point, x and y.
 */
public class Entry {
    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
