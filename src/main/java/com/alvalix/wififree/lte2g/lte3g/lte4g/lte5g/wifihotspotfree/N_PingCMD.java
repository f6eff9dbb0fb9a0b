package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.PingResult;
import app.wifi.PingResultAdapter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class N_PingCMD extends AppCompatActivity
{
    public EditText hostInput;
    public AdView adView;
    public ArrayList<PingResult> resultsp;
    public ArrayList<Float> sample;
    public PingResultAdapter resultAdapter;

    public int pinging = 0;
    public Handler handler;

    public ArrayList<String> labels;
    public LineChart mChart;
    public LineData lineData;
    public LineDataSet dataSet;
    public ArrayList<Entry> entries;
    // Pings the host once per second and updates the chart
    public Runnable r = new Runnable()
    {

        @Override
        public void run()
        {
            // The ping runs in a PingTask, off the main thread, so the screen never waits for it.
            new PingTask().execute();
        }

    };

    public class PingTask extends AsyncTask<Void, Void, String>
    {
        @Override
        public String doInBackground(Void... params)
        {
            return runPing(N_PingCMD.this);
        }

        @Override
        public void onPostExecute(String result)
        {
            try
            {
                //ping time to float
                sample.add(Float.valueOf(result));
                // Adding the 16th value drops the oldest, so the chart never shows more than
                // 15 points.
                if (sample.size()>=16)// keep only the latest samples
                {
                    sample.remove(0);
                }
                updateChart(sample);
            }
            catch (Exception ex){}
            finally
            {
                // This is in finally so the next ping is scheduled even if this run throws. Only
                // stopPinging ends the loop: it removes the pending runnable and clears pinging,
                // which a ping still running when it is called finds here.
                if (pinging == 1) handler.postDelayed(r, 1000); // + 1 sec
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__ping_cmd);
        mChart = (LineChart) findViewById(R.id.chart1);

        sample = new ArrayList<Float>(); //Get result Ping time
        hostInput = (EditText) findViewById(R.id.editText);

         final TextView view3 = (TextView) findViewById(R.id.textView35);

        resultsp = new ArrayList<PingResult>();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.activity_list_item, resultsp);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
         adapter.notifyDataSetChanged();

        resultAdapter = new PingResultAdapter(this,resultsp);
        listView.setAdapter(resultAdapter);
        listView.smoothScrollToPosition(0);

        handler = new Handler();

        final TextView button = (TextView) findViewById(R.id.textView34);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                view3.setText("Ping : " + hostInput.getText().toString());
                // pinging is 0 while stopped and 1 while the loop runs. It decides which branch
                // each tap takes.
                if (pinging == 0) {
                    startPinging();// Function of Run()
                    pinging = 1;
                    button.setText("Stop");
                } else {
                    pinging = 0;
                    stopPinging();
                    button.setText("Start");
                }
            }
        });

        View ip_back = findViewById(R.id.imageView6); // onclick to main activity !
        ip_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                N_PingCMD.this.startActivity(new Intent(N_PingCMD.this.getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        });


        // Show Ads

     adView = new AdView(this);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Banner width in dp, truncated. For example, 1080 px at density 2.75 gives 392.7, which
        // becomes 392.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The ad view is attached only here. Clearing re_ads first keeps a single copy if
                // this runs again, and the null check covers a layout without re_ads.
                RelativeLayout r10 = (RelativeLayout) findViewById(R.id.re_ads);
                if (r10 != null)
                {
                    r10.removeAllViews();
                    r10.addView(N_PingCMD.this.adView);
                }
            }
        });

 }//main Create method//


    public static String runPing(final N_PingCMD activity)
{
    String host = activity.hostInput.getText().toString();
    String result = null;
    Process process = null;

    try
    {
        // host is passed as a single argument so it cannot add options
        String[] command = {"ping", "-c", "1", "-w", "1", host.trim()};
        // -c 1 sends one packet and -w 1 gives a one second deadline, so waitFor returns after
        // about a second at most.
        process = Runtime.getRuntime().exec(command);
        process.waitFor();
        // A non-zero exit, such as no reply within the deadline, or an error leaves result null,
        // which Float.valueOf in PingTask rejects, so no point is charted.
        if (process.exitValue() == 0)
        {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            int i = 0;

            while ((line = bufReader.readLine()) != null)
            {
                // With one packet, index 1 is the second output line, the reply line. The header
                // line at index 0 is skipped.
                if (i == 1)
                {
                    // A reply from an address has no parentheses; it is given the named form, with
                    // the address as both name and ip.
                    line = line.replaceFirst("from (\\S+): ", "from $1 ($1): ");
                    String ip = line.substring(line.indexOf("(") + 1, line.indexOf(")"));
                    String time = line.substring(line.lastIndexOf("=") + 1);
                    String domain = line.substring(line.indexOf("from") + 4, line.indexOf("("));
                    // Text between the last "=" and "ms" of the reply line. For example,
                    // "time=12.3 ms" gives "12.3 ", which Float.valueOf in PingTask accepts
                    // because it trims whitespace.
                    result = line.substring(line.lastIndexOf("=") + 1, line.lastIndexOf("ms"));
                    // The newest result goes to index 0, the top of the list, on the main thread.
                    final PingResult reply = new PingResult(ip, domain, time);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.resultsp.add(0, reply);
                            activity.resultAdapter.notifyDataSetChanged();
                        }
                    });
                }

                i = i + 1;
            }
        }
    }
    catch (Exception localException)
    {
        Log.v("speedtest", "PING er : " + localException.toString());

    }
    finally
    {
        // Ends the process and closes its output.
        if (process != null) process.destroy();
    }

    return result;
}



    public void updateChart(List<Float> list)
{
        mChart = (LineChart) findViewById(R.id.chart1);
        mChart.setVisibility(View.VISIBLE);
        //Display ping time
        entries = new ArrayList<>();
        labels = new ArrayList<>();

        mChart.getDescription().setEnabled(false);
        try
        {
            if (entries.size() > 0)
            {
                entries.clear();
            }
            for (int i = 0; i < list.size(); i++)
            {
                // X is the list index, so with 15 samples the newest point is at x = 14 on the
                // right edge.
                entries.add(new Entry(i, list.get(i)));
            }
            if (dataSet != null)
            {
                dataSet.getValues().clear();
                dataSet.notifyDataSetChanged();
            }
            dataSet = new LineDataSet(entries, "PING");

           dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//Curve smooth line
           dataSet.setColor(Color.WHITE);
            dataSet.E = true;
            dataSet.l = true;
            dataSet.setFillColor(Color.YELLOW);
          dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            if (labels.size() > 0)
            {
                labels.clear();
            }
            for (int i=0;i<16;i++)
            {
                labels.add("");
            }

            if (lineData != null)
            {
                if (lineData.getDataSets() != null)
                {
                    lineData.getDataSets().clear();
                }
                lineData.notifyDataChanged();
            }
            lineData = new LineData(dataSet);
            if (mChart.getLineData() != null)
            {
                mChart.notifyDataSetChanged();
            }
            Calendar rightNow = Calendar.getInstance();
            SimpleDateFormat sdfGet = new SimpleDateFormat("HH:mm:ss");

            mChart.setData(lineData);
            mChart.setTouchEnabled(false);
            mChart.setDrawGridBackground(false);
            mChart.setDrawMarkerViews(false);
            mChart.getXAxis().setEnabled(false);
            YAxis l= mChart.getAxisLeft();
            l.t = false;
            l.A = false;
            l.L = false;
            l.v = false;
            l.J = false;
            l.setEnabled(false);
            l.u = false;

            YAxis r= mChart.getAxisRight();
            r.t = false;
            r.A = false;
            r.L = false;
            r.v = false;
            r.setEnabled(false);
        } catch (Exception ex) {
            // A chart error only shows a toast. The ping loop keeps its schedule.
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
}




    @Override
    public void onBackPressed() {
        // Removes the pending runnable so no further pings run after leaving for MainActivity.
        stopPinging();
        ((TextView) findViewById(R.id.textView34)).setText("Start");
        Intent mn = new Intent(this.getApplicationContext(), MainActivity.class);// Call Main !!!
        mn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mn);

    }


    @Override
    public void onDestroy() {
        stopPinging();
        AdView adView = this.adView;
        // adView is assigned late in onCreate, so it can still be null here.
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

    @Override
    public void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }


    public void startPinging()  {// Run Functions
        // The first ping starts at once. Later runs come from handler, one second after the
        // previous run finishes.
        r.run();
    }
    public void stopPinging()
    {
        pinging = 0;
        try {  handler.removeCallbacks(r); }
        catch (Exception ex){}
    }



}
