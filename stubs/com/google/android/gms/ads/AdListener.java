package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner listener: the loaded callback.
 */
public class AdListener {
    /**
     * The library's AdListener also has failure, click, open and close callbacks.
     */
    public void onAdLoaded() {
    }
}
