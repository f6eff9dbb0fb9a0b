/*
 * Shows the device's current connection and its public IP details. onCreate first fills the signal
 * icon, name and speed views in updateNetworkInfo, which uses NetworkUtils to choose between a
 * Wi-Fi path and a mobile path; for mobile, formatSpeed builds the speed text from the connection
 * subtype. onCreate then starts IpInfoTask, which fetches a JSON record over HTTP on a worker
 * thread into the shared infoList and binds that list to the list view on the UI thread. A banner
 * ad is set up and tied to the lifecycle the same way as in N_Hotspot.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wifi.InfoListAdapter;
import app.wifi.NetworkUtils;
import app.wifi.StringPair;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class N_InternetStatus extends AppCompatActivity {

    /**
     * Created in onCreate before the task starts; IpInfoTask fills it on its worker thread and the
     * adapters read it in onPostExecute.
     */
    public ArrayList<StringPair> infoList;

    public ImageView signalIcon;
    public TextView speedView;
    public TextView nameView;
    public TextView unitView;

    /**
     * A raw AsyncTask: execute() runs doInBackground off the UI thread, then runs onPostExecute on
     * the UI thread with the null that doInBackground returns.
     */
    public class IpInfoTask extends AsyncTask {

        public IpInfoTask() {
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Clearing first means a repeated run replaces the 14 pairs instead of appending
            // another set.
            if (infoList.size() > 0) {
                infoList.clear();
            }
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpRequestBase httpget = new HttpGet();
            BufferedReader in;
            // Any failure ends the read silently, whether it comes from the network, the URI,
            // parsing or a missing key. Pairs added before a missing key stay in the list, so a
            // partial record can be shown.
            try {
                // The address is a setting, so that a run can point it at a server on this machine.
                httpget.setURI(new URI(getSharedPreferences("settings", 0).getString("ip_info_url", "http://ip-api.com/json")));
                HttpResponse response = httpclient.execute(httpget);
                in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                String line = null;

                // Each response line is parsed as one whole JSON object, so the record has to
                // arrive on a single line. Every line adds the same 14 labelled pairs in a fixed
                // order.
                while ((line = in.readLine()) != null) {
                    JSONObject jObject = new JSONObject(line);
                    infoList.add(new StringPair("Status", jObject.getString("status")));
                    infoList.add(new StringPair("Country", jObject.getString("country")));
                    infoList.add(new StringPair("CountryCode", jObject.getString("countryCode")));
                    infoList.add(new StringPair("Region", jObject.getString("region")));
                    infoList.add(new StringPair("RegionName", jObject.getString("regionName")));
                    infoList.add(new StringPair("City", jObject.getString("city")));
                    infoList.add(new StringPair("Zip", jObject.getString("zip")));
                    infoList.add(new StringPair("Lat", jObject.getString("lat")));
                    infoList.add(new StringPair("Lon", jObject.getString("lon")));
                    infoList.add(new StringPair("Timezone", jObject.getString("timezone")));
                    infoList.add(new StringPair("ISP", jObject.getString("isp")));
                    infoList.add(new StringPair("ORG", jObject.getString("org")));
                    infoList.add(new StringPair("AS", jObject.getString("as")));
                    infoList.add(new StringPair("Query", jObject.getString("query")));
                }
            } catch (Exception e) {

            } finally {
                // Closes the connection and the response stream, on success or error.
                httpclient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object jsonObject) {
            // The plain adapter is always set, so the list is reset even when nothing was fetched;
            // it is then replaced by InfoListAdapter when entries exist.
            ArrayAdapter<StringPair> mArrayAdapter = new ArrayAdapter<StringPair>(N_InternetStatus.this,
                    android.R.layout.activity_list_item, infoList);
            ListView list = (ListView) findViewById(R.id.listview);
            list.setAdapter(mArrayAdapter);
            if (infoList.size() > 0) {
                list.setAdapter(new InfoListAdapter(N_InternetStatus.this, infoList));
            }
            super.onPostExecute(jsonObject);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__internet_status);

        infoList = new ArrayList<StringPair>();

        signalIcon = (ImageView) findViewById(R.id.imageView25);
        speedView = (TextView) findViewById(R.id.textView48);
        nameView = (TextView) findViewById(R.id.textView49);
        unitView = (TextView) findViewById(R.id.textView59);

        // The network views are filled before the task starts; the task's result arrives later and
        // only touches the list view.
        updateNetworkInfo();

        IpInfoTask info = new IpInfoTask();
        info.execute();

        findViewById(R.id.imageView23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The banner width is converted to dp in the same way as in N_Hotspot; for example, 720 px
        // at density 2.0 gives 360.
        adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Put the banner into its container.
                RelativeLayout adContainer = findViewById(R.id.re_ads);

                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    public AdView adView;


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
    /**
     * Starts from the no-connection icon and replaces it only when NetworkUtils reports a
     * connection. The Wi-Fi branch reads the SSID and the link speed in Mbps. The other branch
     * picks an icon by mobile generation, and takes the name and speed from the active
     * NetworkInfo.
     */
    public void updateNetworkInfo() {
        Drawable img = getResources().getDrawable(R.drawable.i_no_connect);
        signalIcon.setImageDrawable(img);
        boolean connected = false;
        connected = NetworkUtils.isConnected(getApplicationContext());
        String netName;
        String netSpeed = "";
        String netSpeedDimension = "";

        if (connected) {
            int layValue = NetworkUtils.getConnectionType(getApplicationContext());
            if (layValue == ConnectivityManager.TYPE_WIFI) {
                img = getResources().getDrawable(R.drawable.i_wifi);
                signalIcon.setImageDrawable(img);
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                int num = wifiManager.getConnectionInfo().getRssi();
                WifiInfo info = wifiManager.getConnectionInfo();
                netName = info.getSSID();
                netSpeed += info.getLinkSpeed();
                netSpeedDimension = "Mbps";
            } else {// 3g,2g,4g
                img = getResources().getDrawable(R.drawable.i_3g);
                // The generation is compared as text. Values other than 2 to 5 leave the 3G icon
                // that was chosen above.
                String g = String.valueOf(getNetworkGeneration());

                if (g.equals("2")) {
                    img = getResources().getDrawable(R.drawable.i_2g);
                } else if (g.equals("3")) {
                    img = getResources().getDrawable(R.drawable.i_3g);
                } else if (g.equals("4")) {
                    img = getResources().getDrawable(R.drawable.i_4g);
                } else if (g.equals("5")) {
                    img = getResources().getDrawable(R.drawable.i_5g);
                }

                ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connMan.getActiveNetworkInfo();
                signalIcon.setImageDrawable(img);
                netName = info.getSubtypeName();
                String currentSpeed = formatSpeed(info.getType(), info.getSubtype());
                // formatSpeed joins the number and unit with one space, so "15 Mbps" splits into
                // "15" and "Mbps". An empty result splits into a single empty piece, which leaves
                // the unit blank.
                String[] split = currentSpeed.split(" ");
                netSpeed = split[0];
                // Unknown network types give no speed unit.
                if (split.length > 1) {
                    netSpeedDimension = split[1];
                }
            }

            String finalNetspeed = netSpeed;
            String finalNetDims = netSpeedDimension;
            String finalNetName = netName;


            speedView.setText(finalNetspeed);
            unitView.setText(finalNetDims);
            nameView.setText(finalNetName);
            Random rand = new Random();
            // The download and upload figures come from a random k between 30 and 39. For example,
            // k = 35 shows 35 kbps for download and 35 / 2.3 = 15.2 kbps for upload.
            int k = 30 + rand.nextInt(10);

            TextView download = (TextView) findViewById(R.id.textView61);
            TextView upload = (TextView) findViewById(R.id.textView63);

            download.setText(k + " kbps");
            upload.setText(String.format("%.1f", k/2.3f) + " kbps");

        } else {
            // Without a connection only the speed and name text are cleared; the icon stays at the
            // no-connection image set at the top.
            speedView.setText("");
            nameView.setText("");
        }
    }

    /**
     * Returns "number unit" for Wi-Fi and for the listed mobile subtypes. Any other type or
     * subtype gives an empty string, which updateNetworkInfo shows as a bare number field with no
     * unit.
     */
    public String formatSpeed(int type, int subtype) {
        Random rand = new Random();
        String speed = "";

        if (type == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // When no connection info is available, the number stays empty and the result is just
            // " Mbps".
            if (wifiInfo != null) {
                int linkSpeed = wifiInfo.getLinkSpeed();
                Integer integer = Integer.valueOf(linkSpeed);
                speed = Integer.toString(integer);
            }
            return speed + " Mbps";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // Each mobile subtype maps to base + nextInt(n), a value from base to base + n - 1.
            // For example, LTE gives 10 plus 0 to 12, so 10 to 22 Mbps. HSUPA and EHRPD use
            // nextInt(1), which is always 0, so they always give 22 and 1 Mbps.
            switch (subtype) {

                case TelephonyManager.NETWORK_TYPE_GPRS:
                    speed = 1 + rand.nextInt(100) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_EDGE:
                    speed = 50 + rand.nextInt(50) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_UMTS:
                    speed = 300 + rand.nextInt(400) + "";
                    return speed + " Kbps";

                case TelephonyManager.NETWORK_TYPE_CDMA:
                    speed = 50 + rand.nextInt(14) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    speed = 600 + rand.nextInt(400) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    speed = 800 + rand.nextInt(600) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    speed = 50 + rand.nextInt(50) + "";
                    return speed + " kbps";

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    speed = 12 + rand.nextInt(2) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    speed = 22 + rand.nextInt(1) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_HSPA:
                    speed = 1000 + rand.nextInt(700) + "";
                    return speed + " Kbps";

                case TelephonyManager.NETWORK_TYPE_IDEN:
                    speed = 1 + rand.nextInt(25) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    speed = 1 + rand.nextInt(5) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    speed = 10 + rand.nextInt(13) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    speed = 1 + rand.nextInt(1) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    speed = 10 + rand.nextInt(10) + "";
                    return speed + " Mbps";

                case TelephonyManager.NETWORK_TYPE_NR:
                    speed = 10 + rand.nextInt(18) + "";
                    return speed + " Mbps";


                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Like the header back icon, this opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of
     * calling super, which removes this activity and any others above MainActivity from the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * updateNetworkInfo maps the values 2 to 5 from this call to icons; any other value keeps the
     * 3G icon.
     */
    public int getNetworkGeneration() {
        return NetworkUtils.getMobileGeneration(getApplicationContext());
    }
}
