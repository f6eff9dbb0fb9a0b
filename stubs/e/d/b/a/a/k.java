package e.d.b.a.a;

/**
 * Stand-in for the Google Mobile Ads load error.
 */
public class k extends a {
}
