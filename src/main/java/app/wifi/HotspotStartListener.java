/*
 * Starts a hotspot from the N_Hotspot screen's SSID and password fields. On older Android versions
 * the password is checked, client Wi-Fi is turned off, and any running access point is stopped
 * through WifiHotspotManager. A new configuration is then passed by reflection to
 * setWifiApEnabled.
 */
package app.wifi;

import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_Hotspot;
import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.R;

import java.lang.reflect.Method;

/**
 * Handler for starting the hotspot. On Android 8.0 and later it hands off to a helper,
 * otherwise it configures the access point through reflection on the WifiManager.
 */
public class HotspotStartListener implements View.OnClickListener {
    public final N_Hotspot hotspot;
    /**
     * Manager whose wifiManager is the target of the reflection calls and whose stopHotspot shuts
     * down a running access point.
     */
    public final WifiHotspotManager apManager;

    public HotspotStartListener(N_Hotspot hotspot, WifiHotspotManager apManager) {
        this.hotspot = hotspot;
        this.apManager = apManager;
    }

    @Override
    public void onClick(View view)
    {
        if (Build.VERSION.SDK_INT >= 26)
        {// ANDROID 8.0
            LocalHotspot.start(hotspot);
        }
        else
        {
            // Passwords shorter than eight characters stop here: a seven-character entry gets
            // focus and a toast, and nothing else changes.
            boolean passwordLongEnough = hotspot.passwordInput.getText().length() >= 8;
            if (!passwordLongEnough)
            {
                hotspot.passwordInput.requestFocus();
                Toast.makeText(hotspot, hotspot.getResources().getString(R.string.note_pass),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                String ssid = hotspot.ssidInput.getText().toString();
                String password = hotspot.passwordInput.getText().toString();
                // Client Wi-Fi is switched off before the access point is touched.
                apManager.wifiManager.setWifiEnabled(false);
                boolean isWifiApEnabled = false;
                try
                {
                    // isWifiApEnabled is found with getDeclaredMethod and made accessible. If any
                    // step throws, the flag stays false and the code goes on as if no access point
                    // were running.
                    final Method method = apManager.wifiManager.getClass().getDeclaredMethod("isWifiApEnabled", new Class[0]);
                    method.setAccessible(true);
                    isWifiApEnabled = (boolean) method.invoke(apManager.wifiManager, new Object[0]);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                if (isWifiApEnabled)
                {
                    // A running access point is stopped first so that the configuration below is
                    // applied by a fresh start.
                    apManager.stopHotspot();
                }
                else
                {
                    Log.e("ApManager", "WifiAp is turned off");
                }
                // The configuration carries the SSID and the password as preSharedKey, with key
                // management and authentication bits set by index.
                final WifiConfiguration wifiConfiguration = new WifiConfiguration();
                wifiConfiguration.SSID = ssid;
                wifiConfiguration.preSharedKey = password;
                wifiConfiguration.allowedKeyManagement.set(4);
                wifiConfiguration.allowedAuthAlgorithms.set(0);
                try
                {
                    // A false result of setWifiApEnabled or a reflection failure ends here, without
                    // the "Turn on" toast below.
                    final Method method2 = apManager.wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
                    if (!((Boolean) method2.invoke(apManager.wifiManager, wifiConfiguration, true)).booleanValue()) {
                        return;
                    }
                }
                catch (Exception ex2)
                {
                    ex2.printStackTrace();
                    return;
                }
            }
        }
        // This toast appears once the hotspot has been asked to start.
        Toast.makeText(hotspot,"Turn on", Toast.LENGTH_SHORT).show();
    }

}
