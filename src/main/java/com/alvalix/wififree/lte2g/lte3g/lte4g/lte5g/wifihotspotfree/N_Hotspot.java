/*
 * Shows and controls the device's Wi-Fi hotspot. onCreate does all the wiring once, and it splits
 * by Android version. From API 26 a switch drives LocalHotspot through HotspotToggleListener, and
 * its saved state is restored from the ConnectInfo_clone preferences. Below API 26 the ln_low
 * panel is shown instead. On every version the name and password fields are prefilled by
 * reflection from the system's current access point configuration, and the start and stop buttons
 * pass this activity and one shared WifiHotspotManager to their listeners. A banner ad is built in
 * onCreate, placed only once it loads, and paused, resumed and destroyed with the activity.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.scwang.wave.MultiWaveHeader;

import app.wifi.HotspotStartListener;
import app.wifi.HotspotStopListener;
import app.wifi.HotspotToggleListener;
import app.wifi.LocalHotspot;
import app.wifi.PasswordVisibilityListener;
import app.wifi.WifiHotspotManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;

public class N_Hotspot extends AppCompatActivity {
    public EditText ssidInput;
    public EditText passwordInput;
    public Button saveButton;
    public CheckBox showPasswordCheck;
    /**
     * Set only in onRequestPermissionsResult; it stays false until a result with request code 200
     * reports its first permission as granted.
     */
    public boolean permissionGranted = false;
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public LinearLayout layoutLow;


    /**
     * Does not call super: MainActivity is started again, and FLAG_ACTIVITY_CLEAR_TOP closes this
     * activity and the home screen under it, so neither piles up on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,  MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Views and listeners can only be looked up after setContentView. The switch listener is
     * registered before the setChecked(true) below, so restoring a saved on state also notifies
     * HotspotToggleListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__hotspot);

        MultiWaveHeader multiWaveHeader = findViewById(R.id.waveHeader);

        multiWaveHeader.start();

        // From API 23, writing system settings needs a grant made by the user. When it is missing,
        // the user is sent to that settings page for this package, and onCreate carries on without
        // waiting for the result.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        layoutLow = (LinearLayout) findViewById(R.id.ln_low);
        // From API 26 the switch panel and the version warning replace the ln_low panel; the else
        // branch shows the reverse set of views.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutLow.setVisibility(View.GONE);
            RelativeLayout rl_lag26 = (RelativeLayout) findViewById(R.id.re_lag26);
            RelativeLayout re_ware = (RelativeLayout) findViewById(R.id.re_ware);
            RelativeLayout re_waining = (RelativeLayout) findViewById(R.id.re_waining);
            re_waining.setVisibility(View.VISIBLE);
            TextView textVersion = (TextView) findViewById(R.id.textView15);

            String version = "";
            // Only API levels 26 to 29 have a label; on any later level the version text is set to
            // an empty string.
            switch (android.os.Build.VERSION.SDK_INT) {
                case android.os.Build.VERSION_CODES.O:
                    version = "Android 8.0 Oreo";
                    break;
                case android.os.Build.VERSION_CODES.O_MR1:
                    version = "Android 8.1 Oreo";
                    break;
                case android.os.Build.VERSION_CODES.P:
                    version = "Android 9.0 Pie";
                    break;
                case android.os.Build.VERSION_CODES.Q:
                    version = "Android Q";
                    break;
            }
            textVersion.setText(version);
            ((LinearLayout) findViewById(R.id.ln_low)).setVisibility(View.GONE);
            rl_lag26.setVisibility(View.VISIBLE);
            re_ware.setVisibility(View.VISIBLE);
            ImageView imag = (ImageView) findViewById(R.id.imageView18);
            Switch switch1 = (Switch) findViewById(R.id.switch1);
            switch1.setOnCheckedChangeListener(new HotspotToggleListener(this, imag, re_ware));
            SharedPreferences prefs2 = getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE);
            // std_a holds the saved switch state, read as 0 (off) when absent. For example, a
            // stored 1 starts the local hotspot, tints the icon with cl12, checks the switch and
            // shows re_ware.
            int std_a = prefs2.getInt("std_a", 0);
            if (std_a == 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    LocalHotspot.stop(this);
                    re_ware.setVisibility(View.GONE);
                }
                imag.setColorFilter(getResources().getColor(R.color.cl1));
            } else {
                LocalHotspot.start(this);
                imag.setColorFilter(getResources().getColor(R.color.cl12));
                switch1.setChecked(true);
                re_ware.setVisibility(View.VISIBLE);
            }
        } else {
            layoutLow.setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.re_waining)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.ln_low)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.re_lag26)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.re_ware)).setVisibility(View.GONE);
        }

        // Get UI elements
        ssidInput = findViewById(R.id.editText);
        passwordInput = findViewById(R.id.editText2);
        showPasswordCheck = findViewById(R.id.checkBox);
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        saveButton = findViewById(R.id.button);

        // Initialize hotspot manager.
        WifiHotspotManager hotspotManager = new WifiHotspotManager(getApplicationContext());
        // Initialize wifi adapter.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Initialize wifi configuration
        WifiConfiguration currentConfig = new WifiConfiguration();

        // getWifiApConfiguration is reached through reflection. If the lookup or the call throws,
        // the blank WifiConfiguration made above is kept, and its SSID and key are what the two
        // fields receive.
        try {
            // Obtain the current configuration.
            Method getConfigMethod = wifiManager.getClass().getMethod("getWifiApConfiguration");
            currentConfig = (WifiConfiguration) getConfigMethod.invoke(wifiManager);
        } catch (Exception e) {
        }
        ssidInput.setText(currentConfig.SSID);
        passwordInput.setText(currentConfig.preSharedKey);

        // Both buttons are wired on every API level and share the same hotspotManager instance.
        saveButton.setOnClickListener(new HotspotStartListener(this, hotspotManager));

        findViewById(R.id.button1).setOnClickListener(new HotspotStopListener(this, hotspotManager));

        adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The adaptive banner width is in dp: for example, 1080 px at density 2.75 gives 392.7,
        // which is truncated to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Put the banner into its container.
                RelativeLayout adContainer = findViewById(R.id.re_ads);

                // Calling removeAllViews first keeps a single banner in the container when
                // onAdLoaded runs again for a later load. The same AdView could not be added while
                // it still had a parent.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    public AdView adView;

    /**
     * The ad is paused and destroyed before the superclass call and resumed after it, so it is
     * active only while the activity is in the foreground.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 updates the flag. For any other code the flag keeps its last
        // value, and whenever it is false the activity finishes.
        switch (requestCode) {
            case 200:
                permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;

        }
        if (!permissionGranted)
            finish();
    }


}
