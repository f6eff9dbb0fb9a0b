/*
 * Each task exposes speedTest, the enclosing screen, so the listeners it is handed can update this
 * activity's public fields: the gauge, the texts, the sample lists and progress. StartTestTask
 * does no background work, and its onPostExecute starts UploadTask from the main thread. Values
 * saved in settings replace the built-in servers when present, and prepareTest puts the counter,
 * gauge, texts and samples back to zero between runs.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.SpeedView;

import app.wifi.DownloadNoopListener;
import app.wifi.DownloadProgressListener;
import app.wifi.SpeedTestBackListener;
import app.wifi.SpeedTestStartListener;
import app.wifi.UploadProgressListener;

import fr.bmartel.speedtest.SpeedTestSocket;

import java.util.ArrayList;

/**
 * Speed test: an upload pass, then a download pass, against the servers named in the settings
 * (SharedPreferences "settings", keys speedtest_upload_url and speedtest_download_url). The
 * listeners in app.wifi fill the texts and move the gauge.
 */
public class N_SpeedTest extends AppCompatActivity {
    /**
     * Bytes sent by the upload pass: 1000000, one decimal megabyte.
     */
    public static final int UPLOAD_SIZE = 1000000;
    /** Milliseconds the download pass repeats its download for, and between its reports. */
    public static final int DOWNLOAD_WINDOW = 3000;
    /**
     * Milliseconds between progress reports of the download pass; over the 3000 ms window that is
     * about 30 reports.
     */
    public static final int REPORT_INTERVAL = 100;

    public SpeedView speedGauge;
    /**
     * Counter raised through incrementProgress and set back to 0 by prepareTest.
     */
    public int progress;
    public float referenceSpeed;
    /**
     * Both sample lists are emptied by prepareTest, so each run starts with no samples.
     */
    public ArrayList<Float> uploadSamples = new ArrayList<Float>();
    public ArrayList<Float> downloadSamples = new ArrayList<Float>();
    public TextView uploadSpeedText;
    public TextView downloadSpeedText;
    public View uploadIndicator;
    public View downloadIndicator;
    public Button startButton;
    public String uploadResult;
    public String downloadResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__speed_test);

        speedGauge = findViewById(R.id.speedView);
        uploadSpeedText = findViewById(R.id.textUpload);
        downloadSpeedText = findViewById(R.id.textDownload);
        uploadIndicator = findViewById(R.id.progressUpload);
        downloadIndicator = findViewById(R.id.progressDownload);
        startButton = findViewById(R.id.buttonStart);

        startButton.setOnClickListener(new SpeedTestStartListener(this));
        findViewById(R.id.imageBack).setOnClickListener(new SpeedTestBackListener(this));
    }

    /**
     * Static, so code that holds only the screen can raise its counter. It runs on whatever thread
     * calls it, without synchronization.
     */
    public static void incrementProgress(N_SpeedTest speedTest) {
        speedTest.progress++;
    }

    /** Resets the gauge, texts and samples, and shows both indicators. */
    public void prepareTest() {
        progress = 0;
        speedGauge.setProgress(0f);
        uploadSpeedText.setText("0.00");
        downloadSpeedText.setText("0.00");
        uploadSamples.clear();
        downloadSamples.clear();
        uploadIndicator.setVisibility(View.VISIBLE);
        downloadIndicator.setVisibility(View.VISIBLE);
    }

    public String setting(String key, String defaultValue) {
        // Mode 0 is MODE_PRIVATE. A missing key returns defaultValue, so without a saved setting
        // the built-in server is used.
        return getSharedPreferences("settings", 0).getString(key, defaultValue);
    }

    /** Begins the upload pass. */
    public class StartTestTask extends AsyncTask<Void, Void, Void> {
        /**
         * The enclosing screen, exposed so that listeners handed this task can reach it.
         */
        public final N_SpeedTest speedTest = N_SpeedTest.this;

        @Override
        public Void doInBackground(Void... params) {
            // There is nothing to do off the main thread; the task only moves the upload start
            // into onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where AsyncTask.execute has to be called.
            new UploadTask().execute(new Void[0]);
        }
    }

    /** Uploads UPLOAD_SIZE bytes; UploadProgressListener starts the download pass at its end. */
    public class UploadTask extends AsyncTask<Void, Void, Void> {
        public final N_SpeedTest speedTest = N_SpeedTest.this;

        @Override
        public Void doInBackground(Void... params) {
            SpeedTestSocket socket = new SpeedTestSocket();
            // The listener receives this task, and through speedTest it reaches the screen.
            socket.addSpeedTestListener(new UploadProgressListener(this));
            // Runs on the AsyncTask background thread, and the URL saved in settings takes the
            // place of the built-in default.
            socket.startUpload(setting("speedtest_upload_url", "http://ipv4.ikoula.testdebit.info/"), UPLOAD_SIZE);
            return null;
        }
    }

    /** Downloads for DOWNLOAD_WINDOW ms, reporting to DownloadProgressListener. */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        public final N_SpeedTest speedTest = N_SpeedTest.this;

        @Override
        public Void doInBackground(Void... params) {
            SpeedTestSocket socket = new SpeedTestSocket();
            socket.addSpeedTestListener(new DownloadProgressListener(this));
            // Repeats downloads of the file for DOWNLOAD_WINDOW ms with a report every
            // REPORT_INTERVAL ms; DownloadNoopListener receives the repeat callbacks.
            socket.startDownloadRepeat(setting("speedtest_download_url", "http://ipv4.ikoula.testdebit.info/1M.iso"),
                    DOWNLOAD_WINDOW, REPORT_INTERVAL, new DownloadNoopListener(this));
            return null;
        }
    }
}
