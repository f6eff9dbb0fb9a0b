package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads interstitial load callback: loaded, or failed to load.
 */
public abstract class InterstitialAdLoadCallback {
    /**
     * These are abstract here, so callers must override both, whereas the library's are empty
     * defaults.
     */
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
