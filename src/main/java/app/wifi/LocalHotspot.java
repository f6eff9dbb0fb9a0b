/*
 * Keeps one static reservation shared by every caller, so start and stop may run from different
 * screens. The system callback sets the field when the hotspot comes up and clears it when the
 * system stops it.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The app's Android 8+ hotspot helper: start(Context) starts a local-only hotspot and keeps the
 * reservation the system hands back; stop(Context) stops it by closing that reservation.
 */
public class LocalHotspot
{
    public static WifiManager.LocalOnlyHotspotReservation reservation;

    public static void start(final Context context) {
        // A held reservation means a hotspot is already running, so a second start does nothing.
        if (reservation != null) {
            return;
        }
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The null handler makes the system deliver onStarted and onStopped on the main thread.
        wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(final WifiManager.LocalOnlyHotspotReservation started) {
                reservation = started;
            }

            @Override
            public void onStopped() {
                reservation = null;
            }
        }, null);
    }

    public static void stop(final Context context) {
        if (reservation != null) {
            reservation.close();
            // Clearing the field after close lets a later start request a new hotspot.
            reservation = null;
        }
    }
}
