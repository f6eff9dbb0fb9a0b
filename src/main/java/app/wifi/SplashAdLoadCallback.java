/*
 * Receives the result of loading an interstitial ad for the Splash screen. A loaded ad is stored
 * in splash.interstitialAd with a SplashAdCloseCallback attached, and a failure clears the field.
 */
package app.wifi;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.Splash;

/**
 * Methods called in different ad cases and procedures
 */
public class SplashAdLoadCallback extends InterstitialAdLoadCallback
{
    public final Splash splash;

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // With the field null after a failed load, no ad is held for the splash screen to show.
        splash.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // keep the loaded ad and attach the callback
        (splash.interstitialAd = interstitialAd).setFullScreenContentCallback(new SplashAdCloseCallback(this));
    }

    public SplashAdLoadCallback(final Splash splash) {
        this.splash = splash;
    }
}
