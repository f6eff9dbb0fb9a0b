/*
 * Reacts to the hotspot switch on the N_Hotspot screen. Switching on starts LocalHotspot, tints
 * the icon, stores 1 under "std_a" in the "ConnectInfo_clone" preferences and shows the layout.
 * Switching off undoes each of these steps.
 */
package app.wifi;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_Hotspot;
import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.R;

/**
 * Handler for hotspot status switching
 */
public class HotspotToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final N_Hotspot hotspot;
    public final ImageView icon;
    public final RelativeLayout layout;

    public HotspotToggleListener(N_Hotspot hotspot,ImageView icon,RelativeLayout layout){
        this.hotspot = hotspot;
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
            boolean isChecked) {
        if (isChecked) {// Toggled ON
            // LocalHotspot.start is called whatever the Android version, unlike the switch-off
            // path below.
            LocalHotspot.start(this.hotspot);
            icon.setColorFilter(hotspot.getResources()
                    .getColor(R.color.cl12));
            // Mode 0 opens the preferences privately, and commit writes the flag synchronously
            // before the layout is shown.
            SharedPreferences setting = this.hotspot.getSharedPreferences("ConnectInfo_clone", 0);
            SharedPreferences.Editor editor = setting.edit();
            editor.putInt("std_a",1);
            editor.commit();
            layout.setVisibility(View.VISIBLE);
        } else {// Toggled OFF
            // Switching off acts only on Android 6.0 and later; on older versions the hotspot,
            // icon colour, stored flag and layout stay as they were.
            if (Build.VERSION.SDK_INT >= 23) {// ANDROID marshmallow
                LocalHotspot.stop(this.hotspot);

                icon.setColorFilter(hotspot.getResources()
                        .getColor(R.color.cl1));
                SharedPreferences setting = this.hotspot.getSharedPreferences("ConnectInfo_clone", 0);
                SharedPreferences.Editor editor = setting.edit();
                editor.putInt("std_a",0);
                editor.commit();

                layout.setVisibility(View.GONE);
            }
        }
    }
}
