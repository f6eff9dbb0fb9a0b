package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set: its entries, label, colours, mode, axis side and
 * drawing flags, kept as they are set.
 */
public class LineDataSet {
    public final List<Entry> values;
    public final String label;
    public Mode mode;
    public int color;
    public int fillColor;
    public boolean E;
    public boolean l;
    public YAxis.AxisDependency axisDependency;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    /** Nothing is cached from the entries. */
    public void notifyDataSetChanged() {
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        // Keeps one colour, whereas the library's setColor replaces its colour list with this one.
        this.color = color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    /** the line's drawing mode */
    public enum Mode {
        CUBIC_BEZIER
    }
}
