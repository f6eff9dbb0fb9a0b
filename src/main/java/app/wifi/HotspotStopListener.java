/*
 * Stops the hotspot on click. It uses LocalHotspot.stop on Android 8.0 and later and
 * WifiHotspotManager.stopHotspot on older versions, then shows a toast.
 */
package app.wifi;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_Hotspot;

/**
 * Handler for stopping the hotspot, depending upon the Android version
 */
public class HotspotStopListener implements View.OnClickListener {
    public final N_Hotspot hotspot;
    public final WifiHotspotManager apManager;

    public HotspotStopListener(N_Hotspot hotspot, WifiHotspotManager apManager) {
        this.hotspot = hotspot;
        this.apManager = apManager;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 26) {// ANDROID 8.0
            LocalHotspot.stop(this.hotspot);
        }
        else{
            apManager.stopHotspot();
        }

        // The toast text is empty, and the toast is shown whichever branch ran.
        Toast.makeText(hotspot,"",Toast.LENGTH_SHORT).show();
    }
}
