package app.wifi;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.Splash;

/**
 * Methods called in different ad cases and procedures
 */
public class SplashAdLoadCallback extends e.d.b.a.a.x.b
{
    public final Splash splash;

    /**
     * The stored reference is dropped, so the splash holds null.
     */
    @Override
    public void a(final e.d.b.a.a.k k) {
        splash.interstitialAd = null;
    }

    @Override
    public void a(final Object o) {
        // The cast throws ClassCastException if any other type is delivered.
        final InterstitialAd interstitialAd = (InterstitialAd)o;
        // keep the loaded ad and attach the callback
        (splash.interstitialAd = interstitialAd).a(new SplashAdCloseCallback(this));
    }

    public SplashAdLoadCallback(final Splash splash) {
        this.splash = splash;
    }
}
