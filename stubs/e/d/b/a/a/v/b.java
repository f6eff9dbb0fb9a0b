package e.d.b.a.a.v;

/**
 * Stand-in for the Google Mobile Ads initialisation status.
 */
public class b {
}
