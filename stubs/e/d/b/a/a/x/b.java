package e.d.b.a.a.x;

/**
 * Stand-in for the Google Mobile Ads interstitial load callback: a(Object) loaded, a(k) failed.
 */
public abstract class b {
    public abstract void a(Object ad);

    public abstract void a(e.d.b.a.a.k error);
}
