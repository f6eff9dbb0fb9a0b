package app.wifi;

import android.view.View;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

public class SpeedTestStartListener
        implements View.OnClickListener
{
    public final N_SpeedTest speedTest;

    public SpeedTestStartListener(N_SpeedTest speedTest) {
        this.speedTest = speedTest;
    }

    @Override
    public void onClick(View v) {
        // Disabling first blocks a second run. The upload listener re-enables the button after its
        // pass.
        speedTest.startButton.setEnabled(false);
        speedTest.prepareTest();
        // Without a network no task starts, and the button is enabled again for a later try.
        if (NetworkUtils.isNetworkAvailable(speedTest.getApplicationContext())) {
            speedTest.new StartTestTask().execute(new Void[0]);
        } else {
            speedTest.startButton.setEnabled(true);
        }
    }
}
