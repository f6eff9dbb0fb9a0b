package e.c.b.a.d;

/**
 * Stand-in for an MPAndroidChart component (description, axis): a_3 is whether it is enabled.
 */
public class b {
    public boolean a_3 = true;
}
