package app.wifi;

/**
 * Clears the held ad reference when b() fires, and starts the pending intent when a() fires.
 */
public class InterstitialCloseCallback extends e.d.b.a.a.j
{
    public final MainAdLoadCallback listener;

    @Override
    public void b() {
        // Clearing the reference leaves interstitialAd null until a new object is delivered.
        this.listener.activity.interstitialAd = null;
    }

    public InterstitialCloseCallback(final MainAdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        // Forward to the pending destination, if any
        if (listener.activity.nextIntent != null) {
            listener.activity.startActivity(listener.activity.nextIntent);
        }
    }

    @Override
    public void a(final e.d.b.a.a.a ad) {
    }
}
