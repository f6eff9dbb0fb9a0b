/*
 * Runs the speed test screen against a local StandInServer. start() stores the upload and download
 * URLs in the settings preferences, builds the activity and taps start. runPasses() then advances
 * the paused AsyncTask executor and the main looper until the download pass is over. Once
 * downloadIndicator is seen not visible, the loop goes on for DOWNLOAD_WINDOW plus half a second
 * so that late callbacks land. One test calls DownloadProgressListener.onCompletion directly, with
 * referenceSpeed and the samples set by hand, to check the figure shown when the download comes in
 * below the upload.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;

import app.wifi.DownloadProgressListener;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/** The speed test against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class N_SpeedTestTest {
    public PausedExecutorService executor = new PausedExecutorService();
    public StandInServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Port 0 lets the system pick a free port.
        server = new StandInServer(0, 2 * 1024 * 1024);
        // A connected Wi-Fi network; with none, the start tap runs no task, as the offline test
        // shows.
        Net.active(ConnectivityManager.TYPE_WIFI, 0);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        executor.shutdownNow();
    }

    public N_SpeedTest start(String upload, String download) {
        Net.context().getSharedPreferences("settings", 0).edit()
                .putString("speedtest_upload_url", upload).putString("speedtest_download_url", download).commit();
        N_SpeedTest speedTest = Robolectric.buildActivity(N_SpeedTest.class).setup().get();
        speedTest.startButton.performClick();
        return speedTest;
    }

    /** Runs the tasks and the posted callbacks until the download pass has ended. */
    public void runPasses(N_SpeedTest speedTest) throws InterruptedException {
        // end stays at MAX_VALUE until the indicator is first seen not visible. The loop also
        // stops after 300 rounds, at least 15 seconds of 50 ms sleeps.
        long end = Long.MAX_VALUE;
        for (int i = 0; i < 300 && System.currentTimeMillis() < end; i++) {
            executor.runAll();
            Net.idle(0);
            // A real sleep gives the socket transfers wall-clock time between rounds; idling the
            // looper does not advance real time.
            Thread.sleep(50);
            // Set only once: the first round that finds the indicator not visible fixes the end.
            if (end == Long.MAX_VALUE && speedTest.downloadIndicator.getVisibility() != View.VISIBLE) {
                end = System.currentTimeMillis() + N_SpeedTest.DOWNLOAD_WINDOW + 500;
            }
        }
    }

    @Test
    public void uploadThenDownloadShowMbps() throws Exception {
        N_SpeedTest speedTest = start(server.url("/"), server.url("/1M.iso"));
        // Start is disabled while a run is going and enabled again at the end.
        assertFalse(speedTest.startButton.isEnabled());
        runPasses(speedTest);
        // Two decimals and a space before Mbps; the text view holds the same number without the
        // unit.
        assertTrue(speedTest.uploadResult.matches("\\d+\\.\\d\\d Mbps"));
        assertEquals(speedTest.uploadResult, speedTest.uploadSpeedText.getText() + " Mbps");
        assertTrue(speedTest.downloadResult.matches("\\d+\\.\\d\\d Mbps"));
        assertTrue(Float.parseFloat(speedTest.downloadResult.replace(" Mbps", "")) > 0);
        assertTrue(Float.parseFloat(speedTest.downloadSpeedText.getText().toString()) > 0);
        assertEquals(View.INVISIBLE, speedTest.uploadIndicator.getVisibility());
        assertEquals(100f, speedTest.speedGauge.speed, 0f);
        assertEquals("Test again", speedTest.startButton.getText().toString());
        assertTrue(speedTest.startButton.isEnabled());
    }

    @Test
    public void unreachableServerEndsBothPassesThroughTheirErrors() throws Exception {
        // Binding port 0 and then closing it gives a port nothing listens on, so both connections
        // are refused.
        ServerSocket closed = new ServerSocket(0);
        String url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        N_SpeedTest speedTest = start(url, url + "1M.iso");
        runPasses(speedTest);
        // No sample was kept: the upload shows 0, not NaN, and the download pass still ran.
        assertEquals("0.00", speedTest.uploadSpeedText.getText().toString());
        // This figure has no space before Mbps, unlike the download figure below.
        assertEquals("0.00Mbps", speedTest.uploadResult);
        assertEquals("0.00", speedTest.downloadSpeedText.getText().toString());
        assertEquals("0.00 Mbps", speedTest.downloadResult);
        assertEquals(View.INVISIBLE, speedTest.downloadIndicator.getVisibility());
        assertEquals(100f, speedTest.speedGauge.speed, 0f);
        assertTrue(speedTest.startButton.isEnabled());
    }

    @Test
    public void aDownloadBelowTheUploadShowsAndKeepsTheRaisedUploadFigure() {
        N_SpeedTest speedTest = Robolectric.buildActivity(N_SpeedTest.class).setup().get();
        // A listener built straight on a DownloadTask, so onCompletion can be reached without any
        // transfer.
        DownloadProgressListener listener = new DownloadProgressListener(speedTest.new DownloadTask());
        speedTest.referenceSpeed = 5f;
        speedTest.downloadSamples.add(131072f);
        listener.onCompletion(null);
        // With referenceSpeed 5 and one sample, the figure shown is 6.00, which is 5 × 1.2; the
        // next call gives 7.20, which is 6.00 × 1.2.
        assertEquals("6.00", speedTest.downloadSpeedText.getText().toString());
        assertEquals("6.00 Mbps", speedTest.downloadResult);
        // No sample at all: the raised figure again, not 0.
        listener.onCompletion(null);
        assertEquals("7.20", speedTest.downloadSpeedText.getText().toString());
        assertEquals("7.20 Mbps", speedTest.downloadResult);
    }

    @Test
    public void withoutNetworkNothingStartsAndStartCanBeTappedAgain() {
        Net.active(null, 0);
        N_SpeedTest speedTest = start(server.url("/"), server.url("/1M.iso"));
        // runAll returns how many tasks ran; zero means the tap started nothing while offline.
        assertEquals(0, executor.runAll());
        assertTrue(speedTest.startButton.isEnabled());
    }

    @Test
    public void backOpensHome() {
        N_SpeedTest speedTest = Robolectric.buildActivity(N_SpeedTest.class).setup().get();
        speedTest.findViewById(R.id.imageBack).performClick();
        assertEquals(MainActivity.class, Net.next(speedTest));
    }
}
