package app.wifi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the splash ad reference once the ad shows, and starts the pending intent once it is
 * dismissed.
 */
public class SplashAdCloseCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback listener;

    @Override
    public void onAdShowedFullScreenContent() {
        //reset ad object
        listener.splash.interstitialAd = null;
    }

    public SplashAdCloseCallback(final SplashAdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Forward to the pending destination, if any
        if (listener.splash.nextIntent != null) {
            listener.splash.startActivity(listener.splash.nextIntent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
    }
}
