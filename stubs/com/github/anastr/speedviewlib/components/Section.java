package com.github.anastr.speedviewlib.components;

/**
 * Stand-in for a SpeedView section: the start and end of its span (0 to 1) and its colour.
 */
public class Section {
    public final float start;
    public final float end;
    public final int color;

    public Section(float start, float end, int color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }
}
