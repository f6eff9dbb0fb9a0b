/*
 * The interstitial loads while a 2000 ms timer runs on the main thread, and the state of
 * interstitialAd when the timer fires decides the route. The load callback is handed this screen,
 * which lets it set interstitialAd. An ad that is still null at that moment is never waited for.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.wifi.SplashAdLoadCallback;
import app.wifi.SplashNoopListener;

/**
 * Launcher screen: starts the ads SDK, loads an interstitial, and after splashDelay ms shows it
 * (its close callback then opens nextIntent) or opens nextIntent at once.
 */
public class Splash extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public Intent nextIntent;
    /**
     * Milliseconds until the timer decides the route.
     */
    public long splashDelay = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Starts the ads SDK before the first ad request is made; the listener is handed this
        // screen.
        MobileAds.initialize(this, new SplashNoopListener(this));
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new SplashAdLoadCallback(this));
        // Built before the timer starts, so the route is ready whichever branch runs.
        nextIntent = new Intent(getApplicationContext(), MainActivity.class);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no ad has been set by the time the delay ends, the app moves on without one.
                if (interstitialAd != null) {
                    interstitialAd.show(Splash.this);
                } else {
                    startActivity(nextIntent);
                }
            }
        }, splashDelay);
    }
}
