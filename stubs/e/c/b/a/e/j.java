package e.c.b.a.e;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set: its entries (q), label, colours, mode, axis side
 * and drawing flags, kept as they are set.
 */
public class j {
    public final List<h_2> q;
    public final String label;
    public a F;
    public int color;
    public int fillColor;
    public boolean E;
    public boolean l;
    public e.c.b.a.d.i.a d;

    public j(List<h_2> entries, String label) {
        this.q = entries;
        this.label = label;
    }

    /** notifyDataSetChanged: nothing is cached from the entries */
    public void l() {
    }

    /** setColor */
    public void c(int color) {
        this.color = color;
    }

    /** setFillColor */
    public void d(int fillColor) {
        this.fillColor = fillColor;
    }

    /** the line's drawing mode */
    public enum a {
        CUBIC_BEZIER
    }
}
