/*
 * Implements the speed test library's repeat listener with empty completion and report callbacks,
 * so all reports are ignored; the constructor takes a download task and keeps nothing.
 */
package app.wifi;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.IRepeatListener;

public class DownloadNoopListener
        implements IRepeatListener
{

    @Override
    public void onCompletion(final SpeedTestReport report) {
    }

    @Override
    public void onReport(final SpeedTestReport report) {
    }

    public DownloadNoopListener(final N_SpeedTest.DownloadTask task) {
    }
}
