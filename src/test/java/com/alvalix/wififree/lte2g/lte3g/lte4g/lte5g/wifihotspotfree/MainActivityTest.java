/*
 * Robolectric tests that build MainActivity through its full start-up, set network states and move
 * time through Net, then check what the home screen shows and starts. They cover the status text,
 * icon and gauge for Wi-Fi, mobile and offline, the end of refreshing after destruction, the tile
 * navigation behind the interstitial, the location permission request and the back prompt. A
 * change to MainActivity's refresh, labels or navigation will show up here.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its live status, its tiles, the permission request, back and the banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public MainActivity home() {
        // setup() drives the activity through create, start and resume; Net.idle(0) is then called
        // before the screen is handed to the test.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.idle(0);
        return home;
    }

    @Test
    public void onWifiShowsTheSsidAndLinkSpeedEachTick() {
        Net.wifi("Home", 72, -50);
        MainActivity home = home();
        // The SSID is expected with its quote marks, and the gauge shows the link speed 72 on a
        // 350 scale.
        assertEquals("\"Home\"", home.statusText.getText().toString());
        assertEquals(72f, home.speedGauge.speed, 0f);
        assertEquals(350f, home.speedGauge.maxSpeed, 0f);
        assertEquals(R.drawable.i_wifi, Net.iconOf(home.statusIcon));
        Net.assertBanner(home, home.adView);

        Net.wifi("<unknown ssid>", 144, -50);
        Net.idle(home.refreshDelay);
        // After one refreshDelay the new link is picked up: the unknown-SSID placeholder reads My
        // wifi and the speed becomes 144.
        assertEquals("My wifi", home.statusText.getText().toString());
        assertEquals(144f, home.speedGauge.speed, 0f);
    }

    @Test
    public void aClosedHomeScreenRefreshesNoMore() {
        Net.wifi("Home", 72, -50);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After destroy the network is removed and 3000 ms pass, yet the text still shows the old
        // SSID, so no refresh runs after destruction.
        controller.pause().stop().destroy();
        Net.active(null, 0);
        Net.idle(3000);
        assertEquals("\"Home\"", controller.get().statusText.getText().toString());
    }

    @Test
    public void onMobileShowsCarrierSubtypeAndEstimate() {
        Net.active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        MainActivity home = home();
        // This first network has no extra info set, so the carrier part prints as null.
        assertEquals("null - LTE", home.statusText.getText().toString());
        assertEquals(R.drawable.i_4g, Net.iconOf(home.statusIcon));
        assertEquals("Mbps", home.speedGauge.unit);
        assertEquals(150f, home.speedGauge.maxSpeed, 0f);
        // Mobile speed is checked as a range: LTE must fall between 8 and 20 Mbps.
        assertTrue(home.speedGauge.speed >= 8 && home.speedGauge.speed <= 20);

        shadowOf(Net.active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)).setExtraInfo("Carrier");
        Net.idle(home.refreshDelay);
        assertEquals("Carrier - EDGE", home.statusText.getText().toString());
        assertEquals(R.drawable.i_2g, Net.iconOf(home.statusIcon));
        assertEquals("kbps", home.speedGauge.unit);
        assertEquals(1800f, home.speedGauge.maxSpeed, 0f);
        // EDGE switches the unit to kbps, with a range of 50 to 99 on an 1800 scale.
        assertTrue(home.speedGauge.speed >= 50 && home.speedGauge.speed <= 99);
    }

    @Test
    public void offlineShowsNoConnection() {
        Net.active(null, 0);
        MainActivity home = home();
        assertEquals("No connection!", home.statusText.getText().toString());
        assertEquals(0f, home.speedGauge.speed, 0f);
        // With no active network the text, a speed of 0 and the no-connection icon are all
        // expected together.
        assertEquals(R.drawable.i_no_connect, Net.iconOf(home.statusIcon));
    }

    @Test
    public void tilesOpenTheirScreensThroughTheInterstitial() {
        MainActivity home = home();
        int[] tiles = { R.id.textView5, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9 };
        // tiles[i] must open screens[i]; the two arrays match by index, so reordering one needs
        // the same change to the other.
        Class<?>[] screens = { N_SpeedTest.class, N_ChartWIFISignal.class, N_InternetStatus.class, N_ChartCellSignal.class,
                N_WifiScanner.class, N_Hotspot.class, N_Whoisconnect.class, N_ChangeDNS.class, N_PingCMD.class };
        // The first tap shows the loaded ad; its close callback opens the screen and drops the ad.
        assertTrue(home.interstitialAd != null);
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // Every tap leaves interstitialAd null, not only the first, and the screen still
            // opens.
            assertNull(home.interstitialAd);
            assertEquals(screens[i], Net.classOf(home.nextIntent));
            assertEquals(screens[i], Net.next(home));
        }
        home.findViewById(R.id.imageView10).performClick();
        Intent settings = Net.nextIntent(home);
        // The last tile opens the system data-usage settings screen, checked by its class name.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", settings.getComponent().getClassName());
    }

    @Test
    public void asksForLocationAndWarnsWhenRefused() {
        MainActivity home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Request code 200 asks for coarse location first and fine second; the result handler is
        // then called by hand with both outcomes.
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[1]);

        home.onRequestPermissionsResult(200, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        assertTrue(home.permissionGranted);
        assertNull(ShadowToast.getLatestToast());
        home.onRequestPermissionsResult(200, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
        assertFalse(home.permissionGranted);
        // A denial sets permissionGranted false and shows this toast, while a grant shows no
        // toast.
        assertEquals("Allow permission access!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksWhetherToLeave() {
        MainActivity home = home();
        home.onBackPressed();
        // Back on the home screen opens N_ExitApp instead of closing.
        assertEquals(N_ExitApp.class, Net.next(home));

        N_ExitApp exit = Robolectric.buildActivity(N_ExitApp.class).setup().get();
        exit.findViewById(R.id.button_no).performClick();
        assertEquals(MainActivity.class, Net.next(exit));
        // No returns to MainActivity without finishing the exit screen; only yes finishes it.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.button_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
