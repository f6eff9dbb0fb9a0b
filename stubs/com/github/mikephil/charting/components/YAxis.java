package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis: the drawing flags N_PingCMD sets, kept as they are set.
 */
public class YAxis extends ComponentBase {
    public boolean t = true;
    public boolean A = true;
    public boolean L = true;
    public boolean v = true;
    public boolean J = true;
    public boolean u = true;

    /** the side of the chart an axis or data set belongs to */
    public enum AxisDependency {
        /**
         * Only LEFT exists here; the library also has RIGHT.
         */
        LEFT
    }
}
