package app.wifi;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

public class DownloadNoopListener
        implements f.a.b.j.a
{

    @Override
    public void a(final f.a.b.f_2 report) {
    }

    /**
     * The task argument is not kept, and every report is ignored.
     */
    public DownloadNoopListener(final N_SpeedTest.DownloadTask task) {
    }
}
