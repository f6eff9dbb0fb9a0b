package e.d.b.a.a;

/**
 * Stand-in for the Google Mobile Ads full-screen content callback: a() dismissed, b() shown,
 * a(a) failed to show.
 */
public abstract class j {
    public void a() {
    }

    public void b() {
    }

    public void a(a adError) {
    }
}
