package e.c.b.a.e;

/**
 * Stand-in for an MPAndroidChart entry: one point, x and y.
 */
public class h_2 {
    public final float x;
    public final float y;

    public h_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
