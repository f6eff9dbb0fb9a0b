package e.d.b.a.a;

/**
 * Stand-in for the Google Mobile Ads error type.
 */
public class a {
}
