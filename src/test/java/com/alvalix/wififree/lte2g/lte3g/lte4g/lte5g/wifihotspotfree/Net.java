/*
 * Static helpers for the screen tests, built on Robolectric shadows of the application's services.
 * active() and wifi() set what ConnectivityManager and WifiManager report, and idle() advances the
 * main looper's clock. next() and nextIntent() read the activity a screen asked to start. Tests
 * call the network setters before building the activity under test, so that the screen sees the
 * state they set.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** Test helpers: the network the host reports, the main looper, the next screen. */
public class Net {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifiManager() {
        return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
    }

    /** Makes a connected network of this type and subtype the active one (null type: offline). */
    public static NetworkInfo active(Integer type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (type != null) {
            // The network is built connected and available. The subtype is set again with its
            // telephony name, which is what nameView shows, for example LTE for NETWORK_TYPE_LTE.
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
            info.setSubtype(subtype, TelephonyManager.getNetworkTypeName(subtype));
        }
        // A null info makes getActiveNetworkInfo return null, which is the offline case.
        shadowOf(cm).setActiveNetworkInfo(info);
        return info;
    }

    public static int iconOf(ImageView view) {
        // Resource id the drawable came from, for comparing with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The banner the screen loaded is the only child of re_ads. */
    public static void assertBanner(Activity activity, View adView) {
        ViewGroup ads = activity.findViewById(R.id.re_ads);
        assertEquals(1, ads.getChildCount());
        assertSame(adView, ads.getChildAt(0));
    }

    /** Connected to Wi-Fi with this SSID, link speed and RSSI. */
    public static WifiInfo wifi(String ssid, int linkSpeed, int rssi) {
        // Wi-Fi is made the active network first, so screens that check connectivity see Wi-Fi.
        active(ConnectivityManager.TYPE_WIFI, 0);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf(info).setRssi(rssi);
        // Screens read this info through WifiManager.getConnectionInfo.
        shadowOf(wifiManager()).setConnectionInfo(info);
        return info;
    }

    public static void idle(long millis) {
        // Moves the looper clock ahead by millis and runs everything due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Class<?> next(Activity activity) {
        android.content.Intent intent = nextIntent(activity);
        return intent == null ? null : classOf(intent);
    }

    public static android.content.Intent nextIntent(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call sees the next start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Class<?> classOf(android.content.Intent intent) {
        try {
            // An intent with no component, such as a browser VIEW, throws here; use nextIntent for
            // those.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that is not on the test classpath gives null.
            return null;
        }
    }
}
