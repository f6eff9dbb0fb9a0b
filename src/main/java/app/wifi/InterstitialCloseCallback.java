package app.wifi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the held ad reference once the ad shows, and starts the pending intent once it is
 * dismissed.
 */
public class InterstitialCloseCallback extends FullScreenContentCallback
{
    public final MainAdLoadCallback listener;

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference leaves interstitialAd null until a new object is delivered.
        this.listener.activity.interstitialAd = null;
    }

    public InterstitialCloseCallback(final MainAdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Forward to the pending destination, if any
        if (listener.activity.nextIntent != null) {
            listener.activity.startActivity(listener.activity.nextIntent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
    }
}
