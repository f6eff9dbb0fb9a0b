/*
 * Tests the Wi-Fi scanner with two scan results: a secured Home and an open Cafe. Tapping a
 * secured row opens a password dialog. Its positive button adds and enables a network and records
 * the password in screen.database, which fills the dialog the next time that SSID is tapped. An
 * open row connects at once, with no dialog and no key management. A SCAN_RESULTS_AVAILABLE
 * broadcast makes the list reload from WifiManager.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.wifi.HistoryEntry;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;

/** The Wi-Fi scanner: its list, connecting, and the connection history behind the password. */
@RunWith(RobolectricTestRunner.class)
public class N_WifiScannerTest {
    public N_WifiScanner screen;
    public ListView list;

    @Before
    public void setUp() {
        // The rows follow this list's order: index 0 is Home, index 1 is Cafe.
        shadowOf(Net.wifiManager()).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:01", "[WPA2-PSK-CCMP]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:02", "[ESS]", -70, 2437)));
        screen = Robolectric.buildActivity(N_WifiScanner.class).setup().get();
        list = screen.findViewById(R.id.listview);
    }

    public String cell(int row, int id) {
        // Builds a fresh row view on each call and reads one of its text fields.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the secured network; returns its password dialog's field. */
    public EditText tapHome() {
        list.performItemClick(null, 0, 0);
        // The dialog's custom view is the EditText itself.
        return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    public void connectHome(String password) {
        tapHome().setText(password);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button posted, so the network and the history entry exist before the
        // checks.
        Net.idle(0);
    }

    @Test
    public void listsTheScanResultsAgainWhenNewOnesArrive() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Home -50 dBm [WPA2-PSK-CCMP]", cell(0, R.id.text1) + " " + cell(0, R.id.text2) + " " + cell(0, R.id.text3));
        shadowOf(Net.wifiManager()).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Office", "aa:aa:aa:aa:aa:03", "[WPA2-PSK-CCMP]", -40, 5180)));
        // The list changes only after the looper runs the screen's receiver for this action.
        Net.context().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Net.idle(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Office", cell(0, R.id.text1));
    }

    @Test
    public void connectingRecordsThePasswordThatTheNextTapFills() {
        assertEquals("", tapHome().getText().toString());
        connectHome("first-pass");
        WifiConfiguration added = Net.wifiManager().getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", added.SSID);
        // SSID and key are stored wrapped in quotes, the form WifiConfiguration uses for text
        // values.
        assertEquals("\"first-pass\"", added.preSharedKey);
        // The network enabled last is the one just added.
        assertEquals(added.networkId, (int) shadowOf(Net.wifiManager()).getLastEnabledNetwork().first);

        assertEquals("first-pass", tapHome().getText().toString());
        connectHome("second-pass");
        // The latest connection wins: the second password replaces the first in the fill.
        assertEquals("second-pass", tapHome().getText().toString());

        assertFalse(screen.database.hasConnectionWithSsid("Nowhere"));
        // An unknown SSID gives an empty entry, not null: id 0, with a null ssid and password.
        HistoryEntry none = screen.database.getLatestConnection("Nowhere");
        assertEquals(0, none.id);
        assertNull(none.ssid);
        assertNull(none.password);
    }

    @Test
    public void anOpenNetworkConnectsWithoutADialog() {
        list.performItemClick(null, 1, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        WifiConfiguration added = Net.wifiManager().getConfiguredNetworks().get(0);
        assertEquals("\"Cafe\"", added.SSID);
        // An open network gets KeyMgmt.NONE and is still recorded in the history.
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(screen.database.hasConnectionWithSsid("Cafe"));
    }

    @Test
    public void backOpensHome() {
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
    }
}
