/*
 * The networks list is the adapter's backing list, so showResults refills it in place and notifies
 * the adapter, and a tapped position indexes it directly. onCreate registers scanReceiver,
 * requests a scan and shows any results the system already holds; each scan-results broadcast
 * refills the list, and onDestroy unregisters the receiver. A tap goes through choose, which tells
 * open from secured by the capabilities text, and then connect, which records the connection only
 * when the system accepts the configuration.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.ConnectionDatabase;
import app.wifi.ConnectionRecord;
import app.wifi.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks in range, again whenever new scan results arrive. A tap connects: a
 * secured network first asks for its password, filled from the connection history, and each
 * connection is recorded there.
 */
public class N_WifiScanner extends AppCompatActivity {
    public WifiManager wifiManager;
    public ConnectionDatabase database;
    /**
     * The adapter holds this same object. Replacing it instead of clearing it would leave the
     * adapter showing the old list.
     */
    public ArrayList<ScanResult> networks = new ArrayList<ScanResult>();
    public RowAdapter<ScanResult> adapter;

    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showResults();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__wifi_scanner);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        database = new ConnectionDatabase(this);

        adapter = new RowAdapter<ScanResult>(this, networks) {
            @Override
            public String[] texts(ScanResult network) {
                // Example: SSID Cafe, level -67 and capabilities "[WPA2-PSK-CCMP][ESS]" show as
                // Cafe, "-67 dBm" and the raw capability text.
                return new String[] { network.SSID, network.level + " dBm", network.capabilities };
            }
        };
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into networks because the adapter shows that same
                // list in the same order.
                choose(networks.get(position));
            }
        });

        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The receiver is registered before startScan so that the results broadcast of this scan
        // is not missed.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
        // Shows the results the system already holds right away, before any new scan completes.
        showResults();
    }

    public void showResults() {
        networks.clear();
        List<ScanResult> results = wifiManager.getScanResults();
        // A null result list is treated like an empty one.
        if (results != null) {
            networks.addAll(results);
        }
        adapter.notifyDataSetChanged();
    }

    /** An open network connects at once; a secured one asks for its password first. */
    public void choose(final ScanResult network) {
        String capabilities = network.capabilities;
        // Any of these key-management markers means a secured network: "[WPA2-PSK-CCMP][ESS]"
        // contains PSK and gets the prompt, while "[ESS]" alone connects as open.
        if (!(capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP") || capabilities.contains("SAE"))) {
            connect(network, null);
            return;
        }
        final EditText passwordField = new EditText(this);
        // Masks the characters as they are typed.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // With a stored record the field starts with the latest password for this SSID; without
        // one it starts empty.
        if (database.hasConnectionWithSsid(network.SSID)) {
            passwordField.setText(database.getLatestConnection(network.SSID).password);
        }
        new AlertDialog.Builder(this)
                .setTitle(network.SSID)
                .setView(passwordField)
                .setPositiveButton("Connect", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read only when Connect is pressed, so edits to the prefilled
                        // value are used. An empty field gives an empty password, not null.
                        connect(network, passwordField.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Adds and enables the network (password null for an open one) and records the connection. */
    public void connect(ScanResult network, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a quoted SSID, so Cafe is stored with quote marks around it. The
        // password below is quoted the same way.
        config.SSID = "\"" + network.SSID + "\"";
        if (password == null) {
            // A null password marks the network as open, with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 when the system rejects the configuration, and then nothing is
        // enabled or recorded.
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            // Passing true asks the system to disable the other configured networks so that this
            // one is tried.
            wifiManager.enableNetwork(networkId, true);
            // Stores the SSID, the password (null for an open network), the SSID again and the
            // capabilities: the history that choose later prefills from.
            database.addConnection(new ConnectionRecord(network.SSID, password, network.SSID, network.capabilities));
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity with CLEAR_TOP and does not call super to finish this screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }
}
