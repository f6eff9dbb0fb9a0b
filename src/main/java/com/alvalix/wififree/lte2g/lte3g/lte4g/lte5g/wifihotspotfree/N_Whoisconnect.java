/*
 * Shows the current Wi-Fi connection (SSID, own IP, link speed, BSSID and gateway) and lists the
 * devices that answer on the gateway's subnet. onCreate reads the connection once and starts a
 * chain of HostScanTask runs. Each run handles one address, and its onPostExecute adds the find to
 * clients, shows progress and starts the next run, so only one task touches count, scanning and
 * found at a time. The chain ends after the last address or when the activity is destroyed.
 * Tapping a listed host opens the gateway in a browser, and a banner ad is placed once it loads.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.HostAdapter;
import app.wifi.KeyValuePair;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;

public class N_Whoisconnect extends AppCompatActivity {

	/**
	 * Hosts found so far, shared with clientAdapter; changed only on the main thread, in
	 * onPostExecute.
	 */
	public ArrayList<KeyValuePair> clients;
    public HostAdapter clientAdapter;
    
    /**
     * Stays true until a run finds count already at 255; count is the last host number tried, 0
     * before the first run.
     */
    public boolean scanning = true;
    public int count = 0;
    public String gateway;
    public TextView v1;
    public TextView ipText;
    public TextView v3;
    public TextView v4;
    public TextView v5;
    public TextView trans;
    public RelativeLayout r;
    public AdView adView;
    
    @Override
    public void onBackPressed() {
    	
    	// Back goes to MainActivity with CLEAR_TOP, so an existing MainActivity in the task is
    	// brought forward and the activities above it, this one included, are closed.
    	Intent mn =	new Intent(this.getApplicationContext(), MainActivity.class);
    	mn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mn);
    	
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__whoisconnect);
        
     
        v1 = (TextView)findViewById(R.id.textView29);
        ipText = (TextView)findViewById(R.id.textView32);
        v3 = (TextView)findViewById(R.id.textView33);
        v4 = (TextView)findViewById(R.id.textView34);
        v5 = (TextView)findViewById(R.id.textView35);
        r = (RelativeLayout)findViewById(R.id.re_scan);
        
        clients = new ArrayList<>();
        trans = (TextView) findViewById(R.id.textView11);
        
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The DHCP gateway as a dotted IPv4 string; both the scan prefix and the browser link are
        // built from it.
        gateway = Formatter.formatIpAddress(wm.getDhcpInfo().gateway);
        
        WifiInfo inInfo = wm.getConnectionInfo();
      
        v1.setText(inInfo.getSSID());
        ipText.setText("IP : "+Formatter.formatIpAddress(inInfo.getIpAddress()));
        v3.setText("Speed : "+inInfo.getLinkSpeed() + " Mbps");
        v4.setText("BSSID : "+inInfo.getBSSID());
        v5.setText("Gateway : "+gateway);
        
        ListView listView = (ListView) findViewById(R.id.listview);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.activity_list_item, clients);
        listView.setAdapter(adapter);
      
        // Function of ListView IP Dedice List show
    	clientAdapter = new HostAdapter(this,clients);
    	listView.setAdapter(clientAdapter);
    	clientAdapter.notifyDataSetChanged();
    	
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
       
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Every row opens the gateway, whichever host was tapped; position is not used.
				Uri uri = Uri.parse("http://"+gateway);
					 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					 startActivity(intent);
				
			}
        });// itemclick

        // Scan the subnet, one host per task
    	new HostScanTask().execute();
        
        ImageView ip_back = (ImageView) findViewById(R.id.imageView17); // onclick to main activity !
        ip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goToMain();
            }
        });

      // Create ads Banner from AdMob
        this.adView = new AdView(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Banner width in dp is the screen pixels divided by density, for example 1080 px at
        // density 3.0 gives 360.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        this.adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                RelativeLayout r10 = (RelativeLayout) findViewById(R.id.re_ads);
                if (r10 != null)
                {
                    // Clearing first detaches the banner if an earlier load event already added
                    // it, since a view can have only one parent.
                    r10.removeAllViews();
                    r10.addView(N_Whoisconnect.this.adView);
                }
            }
        });
      
    }
    //------------------------------
    // Update Host Adapter
    //------------------------------
    @Override
	public void onResume(){
    	super.onResume();
    	// Redraws the list with any hosts added while the screen was paused.
    	clientAdapter.notifyDataSetChanged();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
	public class HostScanTask extends AsyncTask<Void, Void, Void> {
		public String prefix = "";
		// The host this step found. It joins the list on the main thread, in onPostExecute, since
		// the list view may lay out while doInBackground runs.
		public KeyValuePair found;
		public WeakReference<Context> context;
		@Override
        public void onPreExecute(){
			super.onPreExecute();
        }
    	@Override
    	public Void doInBackground(Void... params) {
    		try{
    			context = new WeakReference<Context>(N_Whoisconnect.this);
    			Context ctx = context.get();
    			if(ctx!=null){
    				prefix = gateway.substring(0, gateway.lastIndexOf(".") + 1);
        			// Each run raises count by one, so the runs cover hosts 1 to 255; the run
        			// after count reaches 255 only clears scanning.
        			if(count < 255){
        				count++;
        				if (count == 1) {
        					// Host 1 is listed as the router without being probed.
        					found = new KeyValuePair("Router",prefix+"1","");
        				}
        				else {
        					String hostPrefix = prefix + String.valueOf(count);
        					InetAddress clientInetAddress = InetAddress.getByName(hostPrefix);
        					// A host that does not answer within 100 ms is skipped; found stays
        					// null and nothing is added.
        					if(clientInetAddress.isReachable(100)){
        						String hostName = clientInetAddress.getCanonicalHostName();
        						String hostAddress = hostPrefix;
        						found = new KeyValuePair(hostName,hostAddress,"");
        					}
        				}
        			}
        			else{
        				scanning = false;
        			}
    			}
    		}
    		catch (Exception e) {
    			
    		}
    		// Lookup and probe errors are swallowed, so the run adds nothing and onPostExecute
    		// still starts the next one.
    		return null;
    	}
    	
    	@Override
    	public void onPostExecute(Void result) {
    		// Once the screen is closed, the chain ends here.
    		if (isDestroyed()) {
    			return;
    		}
    		if (found != null) {
    			clients.add(found);
    		}
    		clientAdapter.notifyDataSetChanged();
    		trans.setText(prefix+String.valueOf(count));
    		if(scanning){
    			// Each task starts its successor, which keeps the scan sequential.
    			new HostScanTask().execute();
    		}
    		else{
    			// Hides the scanning indicator once the whole range is done.
    			r.setVisibility(View.GONE);
    			Toast.makeText(N_Whoisconnect.this, "Finish Scanning !", Toast.LENGTH_SHORT).show();

    		}
    		super.onPostExecute(result);
    	}
    }

	/**
	 * The same route to MainActivity as the back button, used by the back image.
	 */
	public final void goToMain()	{

		Intent mn2 = new Intent(this.getApplicationContext(), MainActivity.class);
		mn2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mn2);
	}
}
