package e.c.a.a.f;

/**
 * Stand-in for a SpeedView section: the start and end of its span (0 to 1) and its colour.
 */
public class a {
    public final float start;
    public final float end;
    public final int color;

    public a(float start, float end, int color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }
}
