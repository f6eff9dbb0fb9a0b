package e.c.b.a.d;

/**
 * Stand-in for MPAndroidChart's y axis: the drawing flags N_PingCMD sets, kept as they are set.
 */
public class i extends b {
    public boolean t = true;
    public boolean A = true;
    public boolean L = true;
    public boolean v = true;
    public boolean J = true;
    public boolean u = true;

    /** the side of the chart an axis or data set belongs to */
    public enum a {
        LEFT
    }
}
