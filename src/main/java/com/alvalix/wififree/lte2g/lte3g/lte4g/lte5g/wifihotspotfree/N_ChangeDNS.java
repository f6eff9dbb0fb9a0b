/*
 * Shows the Wi‑Fi DHCP addresses in four editable fields and, on save, writes them into the legacy
 * static-IP keys of Settings.System. onCreate reads DhcpInfo once, formats its packed integer
 * addresses as dotted text and wires three buttons: back and cancel return home, and save
 * validates and then writes. The netmask written comes from that same DhcpInfo snapshot, not from
 * a field. A banner ad is loaded and managed the same way as on the home screen.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class N_ChangeDNS extends AppCompatActivity {
    /**
     * Despite its name, this field is filled from DhcpInfo.ipAddress, the device's own address,
     * and is saved as wifi_static_ip.
     */
    public EditText dnsIpField;
    public EditText gatewayField;
    public EditText dns1Field;
    public EditText dns2Field;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Back starts MainActivity again; FLAG_ACTIVITY_CLEAR_TOP closes this screen and the home
        // screen under it, so neither stays on the back stack.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__change_dns);

        dnsIpField = findViewById(R.id.editText2);
        gatewayField = findViewById(R.id.editText3);
        dns1Field = findViewById(R.id.editText4);
        dns2Field = findViewById(R.id.editText5);

        // Extra info of the active network fills the label; with no active network the label keeps
        // its layout text.
        NetworkInfo info = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        TextView ssid = findViewById(R.id.textView45);
        if (info != null) {
            ssid.setText(info.getExtraInfo());
        }

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wm.getDhcpInfo();

        String dnsIp = String.valueOf(Formatter.formatIpAddress(dhcpInfo.ipAddress));
        String gateway = String.valueOf(Formatter.formatIpAddress(dhcpInfo.gateway));
        String dns1 = String.valueOf(Formatter.formatIpAddress(dhcpInfo.dns1));
        String dns2 = String.valueOf(Formatter.formatIpAddress(dhcpInfo.dns2));

        dnsIpField.setText(dnsIp);
        gatewayField.setText(gateway);
        dns1Field.setText(dns1);
        dns2Field.setText(dns2);

        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        findViewById(R.id.re_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        findViewById(R.id.re_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; any non-empty text is written as typed. An empty
                // field shows a toast and returns without writing or leaving the screen.
                if(dnsIpField.getText().length() == 0 || gatewayField.getText().length() == 0 ||
                   dns1Field.getText().length() == 0 || dns2Field.getText().length() == 0) {
                    Toast.makeText(N_ChangeDNS.this, "Data Null", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        // Static IP use is switched off before the values change and back on
                        // after, so the keys are updated between the two flags.
                        Settings.System.putString(getContentResolver(), "wifi_use_static_ip", "0");
                        Settings.System.putString(getContentResolver(), "wifi_static_dns1", dns1Field.getText().toString());
                        Settings.System.putString(getContentResolver(), "wifi_static_dns2", dns2Field.getText().toString());
                        Settings.System.putString(getContentResolver(), "wifi_static_gateway", gatewayField.getText().toString());
                        // dhcpInfo is the snapshot taken in onCreate, captured by this listener.
                        Settings.System.putString(getContentResolver(), "wifi_static_netmask", Formatter.formatIpAddress(dhcpInfo.netmask));
                        Settings.System.putString(getContentResolver(), "wifi_static_ip", dnsIpField.getText().toString());
                        Settings.System.putString(getContentResolver(), "wifi_use_static_ip", "1");
                        Toast.makeText(N_ChangeDNS.this, "Successful change", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) { Toast.makeText(N_ChangeDNS.this, "Change failed", Toast.LENGTH_SHORT).show(); }
                    // Runs after both success and failure, so save always returns to the home
                    // screen.
                    openMainActivity();
                }
            }
        });


        adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        //Put the banner into re_ads from the ad listener callback:
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // An AdView can have only one parent; the container is cleared so a repeated load
                // does not add the banner twice.
                RelativeLayout re_ads = findViewById(R.id.re_ads);

                if (re_ads != null) {
                    re_ads.removeAllViews();

                    re_ads.addView(adView);
                }
            }

        });

    }

    /**
     * Same navigation as onBackPressed; with CLEAR_TOP, an existing MainActivity in the task is
     * brought forward and the activities above it are closed.
     */
    public final void openMainActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the banner on the way out releases the ad view together with this screen.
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
}
