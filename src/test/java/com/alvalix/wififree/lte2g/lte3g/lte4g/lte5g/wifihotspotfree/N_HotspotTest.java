/*
 * Opens the hotspot screen with a saved access-point configuration and a std_a flag in the
 * ConnectInfo_clone preferences. It then checks that the switch, the two buttons, the
 * show-password box and the back controls drive WifiManager and the views. RecordingWifiManager
 * takes over the local-only hotspot calls. It keeps the callback instead of starting anything, so
 * a test can call onStarted itself with a reservation, and it counts stops. Its fields are static,
 * so tearDown resets them along with LocalHotspot.reservation; otherwise one test's request or
 * stop count would carry into the next.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import app.wifi.LocalHotspot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

/** The hotspot screen on Android 8+: the switch, the buttons, the password field, back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = N_HotspotTest.RecordingWifiManager.class)
public class N_HotspotTest {

    /** Keeps the local-only hotspot requests that reach WifiManager, and counts the stops. */
    @Implements(WifiManager.class)
    public static class RecordingWifiManager extends ShadowWifiManager {
        /**
         * Last callback handed to startLocalOnlyHotspot; null means no start was asked for since
         * the last reset.
         */
        public static WifiManager.LocalOnlyHotspotCallback request;
        /**
         * Number of stopLocalOnlyHotspot calls since the last reset.
         */
        public static int stops;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            // Nothing starts and the callback is never called here; tests call onStarted on it by
            // hand.
            request = callback;
        }

        @Implementation
        protected void stopLocalOnlyHotspot() {
            stops++;
        }
    }

    @After
    public void tearDown() {
        RecordingWifiManager.request = null;
        RecordingWifiManager.stops = 0;
        LocalHotspot.reservation = null;
    }

    /** Opens the screen with a saved hotspot configuration, as a device has one. */
    public N_Hotspot open(int std_a) {
        // std_a is written before the activity is built: 1 opens with the switch on, 0 with it
        // off, as reopeningShowsTheSavedState checks.
        prefs().edit().putInt("std_a", std_a).commit();
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "MyHotspot";
        saved.preSharedKey = "secret123";
        // The saved key is what fills the password field, which the password test expects to read
        // secret123.
        Net.wifiManager().setWifiApConfiguration(saved);
        return Robolectric.buildActivity(N_Hotspot.class).setup().get();
    }

    public SharedPreferences prefs() {
        // The same preferences file the screen keeps std_a in; mode 0 is private.
        return Net.context().getSharedPreferences("ConnectInfo_clone", 0);
    }

    public int tint(N_Hotspot hotspot) {
        // Colour of the PorterDuff filter on imageView18; this throws if the screen set no such
        // filter.
        return ((PorterDuffColorFilter) ((ImageView) hotspot.findViewById(R.id.imageView18)).getColorFilter()).getColor();
    }

    @Test
    public void switchStartsAndStopsTheHotspot() {
        N_Hotspot hotspot = open(0);
        Net.assertBanner(hotspot, hotspot.adView);
        Switch toggle = hotspot.findViewById(R.id.switch1);
        // Switching on tints the icon cl12, stores std_a 1, shows re_ware and asks for a
        // local-only hotspot.
        toggle.setChecked(true);
        assertEquals(hotspot.getColor(R.color.cl12), tint(hotspot));
        assertEquals(1, prefs().getInt("std_a", -1));
        assertEquals(View.VISIBLE, hotspot.findViewById(R.id.re_ware).getVisibility());
        assertNotNull(RecordingWifiManager.request);

        WifiManager wifiManager = Net.wifiManager();
        // Completes the request by hand, as the system would, so the screen holds a reservation
        // for switch-off to stop.
        RecordingWifiManager.request.onStarted(wifiManager.new LocalOnlyHotspotReservation(new SoftApConfiguration.Builder().build()));
        toggle.setChecked(false);
        assertEquals(hotspot.getColor(R.color.cl1), tint(hotspot));
        assertEquals(0, prefs().getInt("std_a", -1));
        assertEquals(View.GONE, hotspot.findViewById(R.id.re_ware).getVisibility());
        // Switch-off makes exactly one stop call and clears the static reservation.
        assertEquals(1, RecordingWifiManager.stops);
        assertNull(LocalHotspot.reservation);
    }

    @Test
    public void reopeningShowsTheSavedState() {
        N_Hotspot on = open(1);
        assertTrue(((Switch) on.findViewById(R.id.switch1)).isChecked());
        assertEquals(View.VISIBLE, on.findViewById(R.id.re_ware).getVisibility());
        assertEquals(on.getColor(R.color.cl12), tint(on));

        // A second activity in the same test, opened after std_a is rewritten to 0; its switch
        // state comes from the preference, not from the first screen.
        N_Hotspot off = open(0);
        assertTrue(!((Switch) off.findViewById(R.id.switch1)).isChecked());
        assertEquals(View.GONE, off.findViewById(R.id.re_ware).getVisibility());
        assertEquals(off.getColor(R.color.cl1), tint(off));
    }

    @Test
    public void buttonsRequestAndStopWithTheirToasts() {
        N_Hotspot hotspot = open(0);
        // button only asks for the hotspot and toasts Turn on; button1 stops it and leaves an
        // empty toast.
        hotspot.findViewById(R.id.button).performClick();
        assertNotNull(RecordingWifiManager.request);
        assertEquals("Turn on", ShadowToast.getTextOfLatestToast());
        RecordingWifiManager.request.onStarted(Net.wifiManager().new LocalOnlyHotspotReservation(new SoftApConfiguration.Builder().build()));
        hotspot.findViewById(R.id.button1).performClick();
        assertEquals(1, RecordingWifiManager.stops);
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showPasswordUnmasksAndKeepsTheSelection() {
        N_Hotspot hotspot = open(0);
        assertEquals("secret123", hotspot.passwordInput.getText().toString());
        // The selection from 2 to 5 is set before toggling, to show that swapping the
        // transformation method leaves it in place.
        hotspot.passwordInput.setSelection(2, 5);
        hotspot.showPasswordCheck.setChecked(true);
        // When checked, the field has no transformation, so the password shows as typed.
        assertNull(hotspot.passwordInput.getTransformationMethod());
        hotspot.showPasswordCheck.setChecked(false);
        assertTrue(hotspot.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(2, hotspot.passwordInput.getSelectionStart());
        assertEquals(5, hotspot.passwordInput.getSelectionEnd());
    }

    @Test
    public void backAndTheBackControlOpenHome() {
        N_Hotspot hotspot = open(0);
        hotspot.onBackPressed();
        assertEquals(MainActivity.class, Net.next(hotspot));
        hotspot.findViewById(R.id.imageView17).performClick();
        assertEquals(MainActivity.class, Net.next(hotspot));
    }
}
