/*
 * Looks up the Wi-Fi service once from the application context and keeps it. Stopping goes through
 * reflection because setWifiApEnabled is not public API.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * Holds the Wi-Fi manager for the hotspot screen, and stops the access point before Android 8.
 */
public class WifiHotspotManager
{
    public final WifiManager wifiManager;

    public WifiHotspotManager(final Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Turns the access point off through the hidden setWifiApEnabled, the way HotspotStartListener
     * turns it on; a reflection failure is only logged.
     */
    public void stopHotspot() {
        try {
            // The lookup must name the exact parameter types, a WifiConfiguration and a primitive
            // boolean (Boolean.TYPE), or getMethod finds nothing.
            final Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
            // A null configuration together with false asks the system to switch the access point
            // off.
            method.invoke(wifiManager, null, false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
