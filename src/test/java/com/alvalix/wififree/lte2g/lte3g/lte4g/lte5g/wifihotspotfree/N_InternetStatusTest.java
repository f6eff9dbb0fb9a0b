/*
 * Tests the internet status screen on Wi-Fi, on LTE and with no network. Each test points the
 * ip_info_url setting at a local StandInServer and builds the activity. It then runs the
 * AsyncTasks held by the paused executor, then the main looper, so the lookup and the result it
 * posts back are done before any check. tearDown closes the server and shuts the executor, so no
 * socket or task outlives the test.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import app.wifi.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/** Internet status: the connection figures, and the IP details from the ip-api stand-in. */
@RunWith(RobolectricTestRunner.class)
public class N_InternetStatusTest {
    /**
     * Holds AsyncTask work until runAll, so each test decides when background lookups run.
     */
    public PausedExecutorService executor = new PausedExecutorService();
    public StandInServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Port 0 lets the system pick a free port; url() builds addresses on whatever port it got.
        server = new StandInServer(0, 1024 * 1024);
        // Written before any activity is built, so the screen fetches its IP details from the
        // local server.
        Net.context().getSharedPreferences("settings", 0).edit().putString("ip_info_url", server.url("/json")).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        executor.shutdownNow();
    }

    public N_InternetStatus open() {
        N_InternetStatus status = Robolectric.buildActivity(N_InternetStatus.class).setup().get();
        // Background tasks first, then the looper for the results they posted; in the other order
        // the looper would find nothing posted yet.
        executor.runAll();
        Net.idle(0);
        return status;
    }

    public String text(N_InternetStatus status, int id) {
        return ((android.widget.TextView) status.findViewById(id)).getText().toString();
    }

    @Test
    public void onWifiShowsTheLinkAndTheIpDetails() {
        Net.wifi("Home", 72, -50);
        N_InternetStatus status = open();
        assertEquals(R.drawable.i_wifi, Net.iconOf(status.signalIcon));
        assertEquals("\"Home\"", status.nameView.getText().toString());
        assertEquals("72", status.speedView.getText().toString());
        assertEquals("Mbps", status.unitView.getText().toString());
        // The kbps figure varies from run to run, so only its range of 30 to 39 is fixed. The
        // second figure must be that value divided by 2.3 to one decimal: for k = 35, it reads
        // 15.2 kbps.
        int k = Integer.parseInt(text(status, R.id.textView61).replace(" kbps", ""));
        assertTrue(k >= 30 && k <= 39);
        assertEquals(String.format("%.1f", k / 2.3f) + " kbps", text(status, R.id.textView63));
        Net.assertBanner(status, status.adView);

        ListView list = status.findViewById(R.id.listview);
        assertEquals(14, list.getAdapter().getCount());
        StringPair first = (StringPair) list.getAdapter().getItem(0);
        assertEquals("Status success", first.name + " " + first.value);
        // getView with no recycled view builds the row, so its two text views can be read.
        android.view.View row = list.getAdapter().getView(13, null, list);
        assertEquals("Query", ((android.widget.TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("127.0.0.1", ((android.widget.TextView) row.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void onLteShowsTheSubtypeAndEstimate() {
        Net.active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        N_InternetStatus status = open();
        assertEquals(R.drawable.i_4g, Net.iconOf(status.signalIcon));
        assertEquals("LTE", status.nameView.getText().toString());
        int speed = Integer.parseInt(status.speedView.getText().toString());
        // The LTE speed varies, so only its range of 10 to 22 is fixed.
        assertTrue(speed >= 10 && speed <= 22);
        assertEquals("Mbps", status.unitView.getText().toString());
    }

    @Test
    public void offlineWithTheServerDownShowsNothing() throws Exception {
        Net.active(null, 0);
        // Closing the server before open makes the IP lookup fail; the screen must still stay open
        // with an empty list.
        server.close();
        N_InternetStatus status = open();
        assertEquals(R.drawable.i_no_connect, Net.iconOf(status.signalIcon));
        assertEquals("", status.speedView.getText().toString());
        assertEquals("", status.nameView.getText().toString());
        assertEquals(0, ((ListView) status.findViewById(R.id.listview)).getAdapter().getCount());
        assertFalse(status.isFinishing());
    }
}
