/*
 * Receives the result of loading an interstitial ad for MainActivity, storing the loaded ad in the
 * activity or clearing it on failure.
 */
package app.wifi;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.MainActivity;

public class MainAdLoadCallback extends InterstitialAdLoadCallback
{
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // Clearing the field means a failed load leaves no ad for the activity to show.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The close callback is attached immediately, so both its calls can reach this activity.
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialCloseCallback(this));
    }

    public MainAdLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
