/*
 * Subclasses answer only readName and readSignal. onCreate shows the name once, creates the
 * main-thread Handler and calls r directly; r then reposts itself every 1000 ms, and each non-null
 * reading updates the value text, the rolling sample list and the chart. onDestroy and
 * onBackPressed remove the pending r so that no reads run after the screen is left.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * A signal screen in the manner of N_PingCMD: once a second it reads a signal in dBm, shows it and
 * charts the last 15 readings. The subclasses say what is read.
 */
public abstract class SignalChartActivity extends AppCompatActivity {
    public LineChart mChart;
    public TextView nameView;
    public TextView valueView;
    /**
     * Rolling window of readings; a reading's list index becomes its x value on the chart.
     */
    public ArrayList<Float> sample = new ArrayList<Float>();
    public Handler handler;

    /** The name of the network whose signal is charted. */
    public abstract String readName();

    /** The current signal in dBm, or null when there is no reading. */
    public abstract Integer readSignal();

    public Runnable r = new Runnable() {
        @Override
        public void run() {
            try {
                Integer dbm = readSignal();
                // A null reading changes nothing on screen, and the next tick is still posted.
                if (dbm != null) {
                    valueView.setText(dbm + " dBm");
                    sample.add(dbm.floatValue());
                    // Adding the 16th value drops the oldest, so the chart never shows more than 15.
                    if (sample.size() >= 16) {
                        sample.remove(0);
                    }
                    updateChart();
                }
            } finally {
                // Kept in finally so the next tick is posted even when a read throws.
                handler.postDelayed(r, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__chart_signal);
        mChart = (LineChart) findViewById(R.id.chart1);
        nameView = (TextView) findViewById(R.id.textName);
        valueView = (TextView) findViewById(R.id.textValue);
        nameView.setText(readName());

        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Has to exist before r.run(), which posts its next tick to this handler.
        handler = new Handler();
        // The first reading is taken at once rather than after a second.
        r.run();
    }

    public void updateChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        // x is renumbered from 0 on every tick, so the newest reading always sits at the right
        // end: after 20 readings the list holds readings 6 to 20 at x 0 to 14.
        for (int n = 0; n < sample.size(); n++) {
            entries.add(new Entry(n, sample.get(n)));
        }
        LineDataSet dataSet = new LineDataSet(entries, "dBm");
        // CUBIC_BEZIER draws a smoothed curve through the points instead of straight segments.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mChart.setData(new LineData(dataSet));
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick so that r no longer touches this activity's views.
        handler.removeCallbacks(r);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops the sampling before leaving for MainActivity.
        handler.removeCallbacks(r);
        startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
