package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.wifi.KeyValuePair;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Who is connected: the Wi-Fi header and the scan of the gateway's subnet (127.0.0.x here). */
@RunWith(RobolectricTestRunner.class)
public class N_WhoisconnectTest {
    public PausedExecutorService executor = new PausedExecutorService();
    public N_Whoisconnect screen;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        WifiInfo info = Net.wifi("Home", 72, -50);
        // BSSID and address go on the same WifiInfo that WifiManager hands to the screen.
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.9"));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf(Net.wifiManager()).setDhcpInfo(dhcp);
        screen = Robolectric.buildActivity(N_Whoisconnect.class).setup().get();
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    public String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scansTheSubnetToItsEnd() {
        assertEquals("\"Home\"", text(R.id.textView29));
        assertEquals("IP : 127.0.0.9", text(R.id.textView32));
        assertEquals("Speed : 72 Mbps", text(R.id.textView33));
        assertEquals("BSSID : aa:bb:cc:dd:ee:ff", text(R.id.textView34));
        assertEquals("Gateway : 127.0.0.1", text(R.id.textView35));
        Net.assertBanner(screen, screen.adView);

        // At most 300 rounds, leaving as soon as the screen clears scanning; a scan that never
        // ends fails on the count below instead of hanging.
        for (int i = 0; i < 300 && screen.scanning; i++) {
            executor.runAll();
            Net.idle(0);
        }
        ListView list = screen.findViewById(R.id.listview);
        // Router, then every loopback host from .2 to .255, each answering here.
        assertEquals(255, list.getAdapter().getCount());
        KeyValuePair router = (KeyValuePair) list.getAdapter().getItem(0);
        assertEquals("Router 127.0.0.1", router.key + " " + router.value);
        // Index 254 is the last host, .255, which textView11 also shows once the scan ends.
        assertEquals("127.0.0.255", ((KeyValuePair) list.getAdapter().getItem(254)).value);
        assertEquals("127.0.0.255", text(R.id.textView11));
        // re_scan is hidden once the scan has finished.
        assertEquals(View.GONE, screen.findViewById(R.id.re_scan).getVisibility());
        assertEquals("Finish Scanning !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensTheGatewayInABrowser() {
        // One round is enough to put the router row at index 0.
        executor.runAll();
        Net.idle(0);
        ListView list = screen.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Intent intent = Net.nextIntent(screen);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1", intent.getDataString());
    }

    @Test
    public void backAndTheBackControlOpenHome() {
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
        screen.findViewById(R.id.imageView17).performClick();
        assertEquals(MainActivity.class, Net.next(screen));
    }
}
