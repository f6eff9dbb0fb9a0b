package app.wifi;

import android.content.Intent;
import android.view.View;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.MainActivity;
import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

/**
 * Returns from the speed test to the main screen
 */
public class SpeedTestBackListener implements View.OnClickListener
{
    public final N_SpeedTest speedTest;

    public SpeedTestBackListener(N_SpeedTest speedTest) {
        this.speedTest = speedTest;
    }

    @Override
    public void onClick(View v) {
        // This screen is not finished here; a new MainActivity is started on top of it.
        speedTest.startActivity(new Intent(speedTest.getApplicationContext(), MainActivity.class));
    }
}
