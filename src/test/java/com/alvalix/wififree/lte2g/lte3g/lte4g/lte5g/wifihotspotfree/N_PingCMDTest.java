/*
 * Exercises the ping screen against the host's own network. Entering a host and tapping textView34
 * starts one ping each second. Each ping runs in an AsyncTask and posts its result to the main
 * thread. pings() advances the paused executor and the main looper together, so a test controls
 * exactly how many rounds complete. The screen's resultsp list holds replies newest first and the
 * chart takes their times; the tests check that stop, back and destroy each end the rounds.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.wifi.PingResult;

import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The ping screen, with the host's real ping. */
@RunWith(RobolectricTestRunner.class)
public class N_PingCMDTest {
    public PausedExecutorService executor = new PausedExecutorService();
    public ActivityController<N_PingCMD> controller;
    public N_PingCMD screen;
    public TextView button;

    @Before
    public void setUp() {
        // Set before the activity is built, so every ping task lands in this executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        controller = Robolectric.buildActivity(N_PingCMD.class).setup();
        screen = controller.get();
        button = screen.findViewById(R.id.textView34);
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    /**
     * The same control starts and stops; its label switches between Stop and Start.
     */
    public void ping(String host) {
        screen.hostInput.setText(host);
        button.performClick();
    }

    /** Lets this many seconds of pinging pass: each second's ping task, then its result on the main thread. */
    public void pings(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // The first round needs no wait; later rounds move the looper one second ahead to
            // release the next timed ping, then run that task and post its result. pings(2) runs
            // idle 0, run, idle 0, then idle 1000, run, idle 0.
            Net.idle(i == 0 ? 0 : 1000);
            executor.runAll();
            Net.idle(0);
        }
    }

    public LineDataSet charted() {
        // First data set of the chart. getLineData is null until a point is charted, so call this
        // only after a reply.
        return screen.mChart.getLineData().dataSets.get(0);
    }

    @Test
    public void pingsEachSecondUntilStopped() {
        Net.assertBanner(screen, screen.adView);
        ping("localhost");
        assertEquals("Stop", button.getText().toString());
        assertEquals("Ping : localhost", ((TextView) screen.findViewById(R.id.textView35)).getText().toString());
        // The tap returns before the ping: it runs in a task, off the main thread.
        assertEquals(0, screen.resultsp.size());
        pings(16);
        // 16 replies, the newest first; the chart keeps the last 15 times, in order.
        assertEquals(16, screen.resultsp.size());
        PingResult newest = screen.resultsp.get(0);
        assertEquals("127.0.0.1", newest.ip);
        assertEquals(" localhost ", newest.domain);
        // Sixteen replies but only fifteen points: x runs from 0 to 14, y follows screen.sample in
        // order, and the newest time comes last.
        assertEquals(15, charted().values.size());
        for (int i = 0; i < 15; i++) {
            assertEquals(i, charted().values.get(i).x, 0f);
            assertEquals(screen.sample.get(i), charted().values.get(i).y, 0f);
        }
        // Removing ms leaves the number with spaces around it, which Float.parseFloat trims, so
        // "12.3 ms" parses as 12.3.
        assertEquals(Float.parseFloat(newest.time.replace("ms", "")), charted().values.get(14).y, 0f);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("127.0.0.1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text1)).getText().toString());

        button.performClick();
        assertEquals("Start", button.getText().toString());
        // After Stop, three more seconds add no reply.
        pings(3);
        assertEquals(16, screen.resultsp.size());
    }

    @Test
    public void anAddressTargetGivesItsRowAndTime() {
        ping("127.0.0.1");
        pings(1);
        assertEquals(1, screen.resultsp.size());
        PingResult reply = screen.resultsp.get(0);
        assertEquals("127.0.0.1", reply.ip);
        // The domain is kept with one space on each side, even for a bare address.
        assertEquals(" 127.0.0.1 ", reply.domain);
        assertTrue(reply.time.endsWith(" ms"));
        assertEquals(Float.parseFloat(reply.time.replace("ms", "")), charted().values.get(0).y, 0f);
    }

    @Test
    public void aFailedPingChartsNoPointAndAddsNoRow() {
        // An empty host makes every ping fail. With no reply nothing is charted, so getLineData
        // stays null.
        ping("");
        pings(2);
        assertEquals(0, screen.resultsp.size());
        assertNull(screen.mChart.getLineData());
    }

    @Test
    public void backStopsPingingAndOpensHome() {
        ping("localhost");
        pings(1);
        // Back must also stop the rounds: three more seconds afterwards still leave the single
        // reply.
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
        pings(3);
        assertEquals(1, screen.resultsp.size());
    }

    @Test
    public void closingTheScreenEndsThePings() {
        ping("localhost");
        pings(1);
        // Pausing, stopping and destroying through the controller also ends the timed pings.
        controller.pause().stop().destroy();
        pings(3);
        assertEquals(1, screen.resultsp.size());
    }
}
