package app.wifi;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.MainActivity;

/**
 * Stores the delivered object on the activity, or clears the reference on the other path.
 */
public class MainAdLoadCallback extends e.d.b.a.a.x.b
{
    public final MainActivity activity;

    @Override
    public void a(final e.d.b.a.a.k k) {
        activity.interstitialAd = null;
    }

    @Override
    public void a(final Object o) {
        // The cast throws ClassCastException if any other type is delivered.
        final InterstitialAd interstitialAd = (InterstitialAd)o;
        activity.interstitialAd = interstitialAd;
        // The close callback is attached immediately, so b() and a() can reach this activity.
        activity.interstitialAd.a(new InterstitialCloseCallback(this));
    }

    public MainAdLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
