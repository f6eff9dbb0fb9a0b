/*
 * Drives the Change DNS screen with a connected Wi-Fi network and a fixed DhcpInfo. It checks what
 * the four address fields show, what tapping re_save writes into Settings.System, and where each
 * control leads. setUp seeds the network and DHCP data before it builds the activity, and the
 * fields already hold those addresses when the first test reads them. Every test works on the one
 * screen that setUp built.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change DNS: the DHCP addresses in four fields, saved as static-IP system settings. */
@RunWith(RobolectricTestRunner.class)
public class N_ChangeDNSTest {
    public N_ChangeDNS screen;

    @Before
    public void setUp() {
        // The extra info, quotes included, is what textView45 shows in the first test.
        shadowOf(Net.active(ConnectivityManager.TYPE_WIFI, 0)).setExtraInfo("\"Home\"");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x1700000a;
        dhcp.gateway = 0x0100000a;
        dhcp.dns1 = 0x0200000a;
        dhcp.dns2 = 0x0300000a;
        // The low three bytes are full, which the save writes as 255.255.255.0.
        dhcp.netmask = 0x00ffffff;
        shadowOf(Net.wifiManager()).setDhcpInfo(dhcp);
        screen = Robolectric.buildActivity(N_ChangeDNS.class).setup().get();
    }

    /**
     * Reads a system setting through the screen's own resolver; null means the save never wrote
     * that key.
     */
    public String setting(String name) {
        return Settings.System.getString(screen.getContentResolver(), name);
    }

    @Test
    public void showsTheDhcpAddressesAndSavesThem() {
        // Runs main-looper work due now, so anything the screen posted during setup has landed
        // before the checks.
        Net.idle(0);
        Net.assertBanner(screen, screen.adView);
        assertEquals("\"Home\"", ((TextView) screen.findViewById(R.id.textView45)).getText().toString());
        assertEquals("10.0.0.23", screen.dnsIpField.getText().toString());
        assertEquals("10.0.0.1", screen.gatewayField.getText().toString());
        assertEquals("10.0.0.2", screen.dns1Field.getText().toString());
        assertEquals("10.0.0.3", screen.dns2Field.getText().toString());

        // Only dns1 is edited. The saved values therefore show that the fields are read at click
        // time, while the others keep their DHCP figures.
        screen.dns1Field.setText("10.0.0.53");
        screen.findViewById(R.id.re_save).performClick();
        assertEquals("10.0.0.23", setting("wifi_static_ip"));
        assertEquals("10.0.0.1", setting("wifi_static_gateway"));
        assertEquals("10.0.0.53", setting("wifi_static_dns1"));
        assertEquals("10.0.0.3", setting("wifi_static_dns2"));
        assertEquals("255.255.255.0", setting("wifi_static_netmask"));
        // "1" switches static IP on; the empty-field test expects this key to stay unset.
        assertEquals("1", setting("wifi_use_static_ip"));
        assertEquals("Successful change", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, Net.next(screen));
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        // One empty field blocks the whole save: no setting is written, no screen starts, only the
        // Data Null toast shows.
        screen.dns2Field.setText("");
        screen.findViewById(R.id.re_save).performClick();
        assertEquals("Data Null", ShadowToast.getTextOfLatestToast());
        assertNull(setting("wifi_use_static_ip"));
        assertNull(setting("wifi_static_ip"));
        assertNull(Net.next(screen));
    }

    @Test
    public void cancelTheBackControlAndBackOpenHome() {
        // Both controls are tapped on the same screen. Net.next takes each started intent off the
        // queue, so each check sees only its own tap.
        for (int id : new int[] { R.id.re_cancel, R.id.imageView12 }) {
            screen.findViewById(id).performClick();
            assertEquals(MainActivity.class, Net.next(screen));
        }
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
    }
}
