/*
 * Drives the Wi-Fi and cell chart screens under Robolectric. Each test sets a reading, builds the
 * screen, and checks the name and value text. It then advances time with Net.idle and inspects the
 * sample list and the chart's first data set. Cell readings reach the screens through the shadow
 * of the TelephonyManager from Net.context(), so a new SignalStrength set mid-test is what the
 * next sample sees. assertChartedThenBack ends a test by comparing the charted values in order,
 * pressing back and checking that sampling has stopped.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi and cell signal charts: a reading a second, the last 15 charted, back stops them. */
@RunWith(RobolectricTestRunner.class)
public class SignalChartsTest {

    public TelephonyManager telephony() {
        // Every cell test feeds its readings by calling shadowOf on this instance.
        return (TelephonyManager) Net.context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void cellReading(int rsrp) {
        // Only the LTE part carries values: -70 is its RSSI and rsrp its RSRP. The tests expect
        // the dBm text to follow rsrp, e.g. -95 gives "-95 dBm".
        shadowOf(telephony()).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                new CellSignalStrengthLte(-70, rsrp, -10, 10, 5, 1), new CellSignalStrengthNr()));
    }

    /** Checks the chart holds these readings in order, then back, after which nothing is sampled. */
    public void assertChartedThenBack(SignalChartActivity screen, float... readings) {
        LineDataSet dataSet = screen.mChart.getLineData().dataSets.get(0);
        assertEquals(readings.length, dataSet.values.size());
        for (int i = 0; i < readings.length; i++) {
            // There is zero tolerance because readings are whole dBm, which a float holds exactly.
            assertEquals(readings[i], dataSet.values.get(i).y, 0f);
        }
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
        // While sampling ran, each idle second added a sample, so an unchanged size after three
        // seconds shows that back stopped it.
        Net.idle(3000);
        assertEquals(readings.length, screen.sample.size());
    }

    @Test
    public void wifiChartsTheRssi() {
        Net.wifi("Home", 72, -50);
        N_ChartWIFISignal screen = Robolectric.buildActivity(N_ChartWIFISignal.class).setup().get();
        assertEquals("\"Home\"", screen.nameView.getText().toString());
        assertEquals("-50 dBm", screen.valueView.getText().toString());
        Net.wifi("Home", 72, -61);
        // One second on, the screen has taken the new RSSI, giving two samples: -50 from setup and
        // -61 now.
        Net.idle(1000);
        assertEquals("-61 dBm", screen.valueView.getText().toString());
        assertChartedThenBack(screen, -50f, -61f);
    }

    @Test
    public void cellChartsTheFirstSignalStrength() {
        shadowOf(telephony()).setNetworkOperatorName("Carrier");
        cellReading(-95);
        N_ChartCellSignal screen = Robolectric.buildActivity(N_ChartCellSignal.class).setup().get();
        assertEquals("Carrier", screen.nameView.getText().toString());
        assertEquals("-95 dBm", screen.valueView.getText().toString());
        cellReading(-101);
        Net.idle(1000);
        assertEquals("-101 dBm", screen.valueView.getText().toString());
        Net.idle(14000);
        // Setup took -95 and the first second took -101. Fourteen more seconds would make 16, so
        // the list is capped at 15 and the oldest, -95, has gone, leaving -101 first.
        assertEquals(15, screen.sample.size());
        assertEquals(-101f, screen.sample.get(0), 0f);
        screen.onBackPressed();
        assertEquals(MainActivity.class, Net.next(screen));
    }

    @Test
    public void aClosedChartSamplesNoMore() {
        Net.wifi("Home", 72, -50);
        N_ChartWIFISignal screen = Robolectric.buildActivity(N_ChartWIFISignal.class).setup().pause().stop().destroy().get();
        // The screen is destroyed right after setup, so the one sample taken at start must stay
        // the only one.
        Net.idle(3000);
        assertEquals(1, screen.sample.size());
    }

    @Test
    public void cellWithNoReadingAddsNothing() {
        N_ChartCellSignal screen = Robolectric.buildActivity(N_ChartCellSignal.class).setup().get();
        // No SignalStrength has been set, so two seconds add no samples and the screen stays open
        // rather than finishing.
        Net.idle(2000);
        assertEquals(0, screen.sample.size());
        assertFalse(screen.isFinishing());
        cellReading(-90);
        Net.idle(1000);
        // Only -90 is charted, so the seconds without a reading were skipped, not stored as a
        // value.
        assertChartedThenBack(screen, -90f);
    }
}
