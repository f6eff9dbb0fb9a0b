/*
 * Runs the app's home screen: a gauge, a label and an icon that show the current connection,
 * refreshed about once a second, plus a grid of tiles that open the other tool screens. onCreate
 * wires the tiles, asks for location permission, sets up the gauge and starts a self-reposting
 * Runnable on a main-thread Handler that calls updateNetworkStatus. Each tile first stores its
 * target in nextIntent and then calls showInterstitialOrNext, which either shows a loaded
 * interstitial or starts that intent. A banner ad is loaded and inserted into the re_ads container
 * once it arrives, and the lifecycle methods pass pause, resume and destroy on to it.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.anastr.speedviewlib.SpeedView;
import com.github.anastr.speedviewlib.components.Section;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Random;

import app.wifi.MainAdLoadCallback;
import app.wifi.NetworkUtils;

public class MainActivity extends AppCompatActivity {
    public SpeedView speedGauge;
    public TextView statusText;
    public ImageView statusIcon;
    public Handler handler;
    /**
     * Delay in milliseconds between the end of one status update and the start of the next.
     */
    public long refreshDelay = 1000;
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Set only from the result for the first requested permission; it stays false until a result
     * arrives.
     */
    public boolean permissionGranted = false;
    public String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * Shared between the tile listeners and showInterstitialOrNext, so a listener must assign it
     * before calling that method.
     */
    public Intent nextIntent;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // This activity is handed to the load callback, so the callback can reach its fields, such
        // as interstitialAd.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialRequest, new MainAdLoadCallback(this));
        findViewById(R.id.textView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile below follows this pattern: set the destination first, then let
                // showInterstitialOrNext decide whether an ad goes first.
                nextIntent = new Intent(getApplicationContext(), N_SpeedTest.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_ChartWIFISignal.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_InternetStatus.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_ChartCellSignal.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });


        findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_WifiScanner.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_Hotspot.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_Whoisconnect.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });


        findViewById(R.id.imageView8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_ChangeDNS.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });

        findViewById(R.id.imageView9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(getApplicationContext(), N_PingCMD.class);
                showInterstitialOrNext(MainActivity.this);
            }
        });
        findViewById(R.id.imageView10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Targets the system Settings app's data usage screen by explicit component, not
                // through an action, so the platform's own screen opens.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$DataUsageSummaryActivity"));
                // NEW_TASK starts the settings screen in its own task rather than on top of this
                // activity's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The request goes out before the refresh loop starts, but the loop does not wait for the
        // answer; updates run whether or not it is granted.
        askPermissions();

        speedGauge = (SpeedView) findViewById(R.id.speedView);
        speedGauge.clearSections();
        // Section bounds are fractions of the gauge range, so with a maximum of 350 the green band
        // starts at 0.65 × 350 = 227.5.
        speedGauge.addSections(new Section[]{
                new Section(0.0f, 0.1f, Color.LTGRAY),
                new Section(0.1f, 0.24f, Color.parseColor("#ababab")),
                new Section(0.24f, 0.65f, Color.parseColor("#0777c4")),
                new Section(0.65f, 1.0f, Color.GREEN)});

        speedGauge.setSpeedometerWidth(20f);
        speedGauge.setWithTremble(false);

        statusText = (TextView) findViewById(R.id.textView2);
        statusIcon = (ImageView) findViewById(R.id.imageView);

        // The views used by updateNetworkStatus are looked up just above, so the first update,
        // which runs immediately, finds them set.
        startRefreshLoop();
        adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The adaptive banner wants the screen width in dp, e.g. 1080 px at density 2.75 gives
        // (int) 392.7 = 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        //Put the banner into re_ads from the ad listener callback:
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout re_ads = findViewById(R.id.re_ads);

                if (re_ads != null) {
                    // An AdView can have only one parent; clearing the container first keeps a
                    // later onAdLoaded from adding it a second time.
                    re_ads.removeAllViews();

                    re_ads.addView(adView);
                }
            }

        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the code passed in askPermissions; results for any other code leave
        // permissionGranted unchanged.
        if (requestCode == 200) {
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        }
        // This runs for every result, so a denial shows the toast, and so does any other request
        // code while permissionGranted is still false.
        if(!permissionGranted)
            Toast.makeText(this, "Allow permission access!", Toast.LENGTH_SHORT).show();
    }

    public void askPermissions(){
        ActivityCompat.requestPermissions(this, permissions,200);
    }

    public void startRefreshLoop(){
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so every update touches the views on the UI thread.
        handler = new Handler();
        refreshNow();
    }

    /**
     * The Runnable reposts itself, forming an endless one-second loop that only removeCallbacks in
     * onDestroy ends.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                updateNetworkStatus();
            }finally {
                // Reposting sits in finally, so an exception thrown by an update still schedules
                // the next one.
                handler.postDelayed(refreshTask, refreshDelay);
            }
        }
    };



    public void refreshNow(){
        // The first run is synchronous, on the caller's thread; later runs come from the Handler
        // queue.
        refreshTask.run();
    }
    /**
     * Picks one of three displays: no connection (gauge at 0), Wi‑Fi (real link speed) or mobile
     * (a random estimate from formatSpeed). The empty catch swallows every failure, so a failure
     * partway leaves whatever was already set on screen.
     */
    public void updateNetworkStatus(){
        try {
            if(!NetworkUtils.isConnected(getApplicationContext())) {
                speedGauge.speedTo(0f);

                statusText.setText("No connection!");
                statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_no_connect));
            }
            else {
                if(NetworkUtils.getConnectionType(getApplicationContext()) == 1){
                    statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_wifi));
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wm.getConnectionInfo();
                    // The check is case-sensitive; an SSID containing "ssid", such as the
                    // "<unknown ssid>" placeholder the platform returns when the name is withheld,
                    // is shown as "My wifi".
                    if (info.getSSID().contains("ssid")) statusText.setText("My wifi"); else statusText.setText(info.getSSID());
                    speedGauge.setMaxSpeed(350);
                    // WifiInfo link speed is in Mbps, drawn against a 350 maximum.
                    speedGauge.speedTo(info.getLinkSpeed());

                }
                else {
                    // Generation 0 also gets the 2G icon; any value outside 0, 2, 3, 4 and 5 keeps
                    // the icon from the previous update.
                    if (NetworkUtils.getMobileGeneration(getApplicationContext()) == 2)
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_2g));
                    else if (NetworkUtils.getMobileGeneration(getApplicationContext()) == 3)
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_3g));
                    else if (NetworkUtils.getMobileGeneration(getApplicationContext()) == 4)
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_4g));
                    else if (NetworkUtils.getMobileGeneration(getApplicationContext()) == 5)
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_5g));
                    else if (NetworkUtils.getMobileGeneration(getApplicationContext()) == 0) statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_2g));

                    ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // This reads the mobile network's info directly, not the active network, then
                    // builds the label from its extra info and subtype name.
                    NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    String speed = formatSpeed(info.getType(), info.getSubtype());
                    String carrierName = info.getExtraInfo();
                    statusText.setText(carrierName + " - " + info.getSubtypeName());
                    // The match is case-sensitive, so the "Kbps" results of formatSpeed fall into
                    // the kbps branch, e.g. "450 Kbps" is drawn against 1800.
                    if (speed.contains("Mbps")){
                        speedGauge.setMaxSpeed(150);
                        speedGauge.setUnit("Mbps");
                    } else  {
                        speedGauge.setMaxSpeed(1800);
                        speedGauge.setUnit("kbps");
                    }

                    String[] spd = speed.split(" ");
                    // Only the number before the space is parsed, e.g. "23 Mbps" gives 23. An
                    // empty estimate makes parseFloat throw; the catch swallows it and the gauge
                    // keeps its old value.
                    speedGauge.speedTo(Float.parseFloat(spd[0]));

                }
            }
        }catch (Exception e){}
    }

    //random speed estimate for a mobile network subtype, empty for anything else
    public String formatSpeed(int networkType, int subType){
        Random rdn = new Random();
        String speed = "";
        // Type 0 is ConnectivityManager.TYPE_MOBILE; any other type returns the empty string.
        if(networkType == 0){
            switch (subType){
                case 1:
                    // nextInt(n) returns 0 to n−1, so this case yields 1 to 100 kbps.
                    speed = rdn.nextInt(100) + 1 + " kbps";
                    break;
                case 2:
                    speed = rdn.nextInt(50) + 50 + " kbps";
                    break;
                case 3:
                    speed = rdn.nextInt(400) + 300 + " Kbps";
                    break;
                case 4:
                    speed = rdn.nextInt(14) + 50 + " kbps";
                    break;
                case 5:
                    speed = rdn.nextInt(400) + 600 + " kbps";
                    break;
                case 6:
                    speed = rdn.nextInt(600) + 800 + " kbps";
                    break;
                case 7:
                    speed = rdn.nextInt(50) + 50 + " kbps";
                    break;
                case 8:
                    speed = rdn.nextInt(2) + 12 + " Mbps";
                    break;
                case 9:
                    // nextInt(1) is always 0, so this case always yields 22 Mbps; case 14 likewise
                    // always yields 1 Mbps.
                    speed = rdn.nextInt(1) + 22 + " Mbps";
                    break;
                case 10:
                    speed = rdn.nextInt(700) + 1000 + " Kbps";
                    break;
                case 11:
                    speed = rdn.nextInt(25) + 1 + " Mbps";
                    break;
                case 12:
                    speed = rdn.nextInt(5) + 1 + " Mbps";
                    break;
                case 13:
                    speed = rdn.nextInt(13) + 8 + " Mbps";
                    break;
                case 14:
                    speed = rdn.nextInt(1) + 1 + " Mbps";
                    break;
                case 15:
                    speed = rdn.nextInt(10) + 10 + " Mbps";
                    break;
                case 20:
                    speed = rdn.nextInt(18) + 7 + " Mbps";
                    break;
                // An unlisted subtype, such as 16 to 19, gives an empty string, which
                // updateNetworkStatus cannot parse.
                default:
                    speed = "";
                    break;

            }
            return speed;
        }

        return speed;
    }
    /**
     * Static, but it reads only the passed activity's fields. When an ad exists it is shown and
     * nextIntent is not started here.
     */
    public static void showInterstitialOrNext(MainActivity activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.startActivity(activity.nextIntent);
        }
    }
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity; it opens the exit screen on
        // top.
        Intent intent = new Intent(getApplicationContext(), N_ExitApp.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop; without this the Handler would keep running updates against the
        // destroyed activity.
        handler.removeCallbacks(refreshTask);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super and resumed after it in onResume.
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
