/*
 * Supplies Wi-Fi readings to SignalChartActivity: the current SSID once, then the RSSI of the
 * current connection on every tick.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Charts the connected Wi-Fi network's signal (RSSI).
 */
public class N_ChartWIFISignal extends SignalChartActivity {

    public WifiManager wifiManager() {
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public String readName() {
        // The SSID comes back wrapped in quote marks and is shown that way.
        return wifiManager().getConnectionInfo().getSSID();
    }

    @Override
    public Integer readSignal() {
        // getRssi returns a plain int, so this screen never hands on null.
        return wifiManager().getConnectionInfo().getRssi();
    }
}
