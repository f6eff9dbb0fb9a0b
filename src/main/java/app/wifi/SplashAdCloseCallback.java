package app.wifi;

/**
 * Clears the splash ad reference when b() fires, and starts the pending intent when a() fires.
 */
public class SplashAdCloseCallback extends e.d.b.a.a.j {
    public final SplashAdLoadCallback listener;

    @Override
    public void b() {
        //reset ad object
        listener.splash.interstitialAd = null;
    }

    public SplashAdCloseCallback(final SplashAdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        // Forward to the pending destination, if any
        if (listener.splash.nextIntent != null) {
            listener.splash.startActivity(listener.splash.nextIntent);
        }
    }

    @Override
    public void a(final e.d.b.a.a.a ad) {
    }
}
