/*
 * Checks Splash's two ways home. With the interstitial loaded at setup, Splash waits splashDelay,
 * drops the ad and starts MainActivity. With the ad field cleared, it still starts MainActivity
 * after the same delay.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Splash loads an interstitial, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void showsTheLoadedAdThenOpensHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.interstitialAd);
        assertEquals(MainActivity.class, Net.classOf(splash.nextIntent));
        // nextIntent is prepared for MainActivity at setup but is not started until the delay
        // ends.
        assertNull(Net.next(splash));

        Net.idle(splash.splashDelay);
        assertNull(splash.interstitialAd);
        assertEquals(MainActivity.class, Net.next(splash));
    }

    @Test
    public void withNoAdOpensHomeAtOnce() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Clearing the field sends the end of the delay down the branch that has no ad.
        splash.interstitialAd = null;
        Net.idle(splash.splashDelay);
        assertEquals(MainActivity.class, Net.next(splash));
    }
}
