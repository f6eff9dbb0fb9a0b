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
        // FLAG_ACTIVITY_CLEAR_TOP closes this screen and the home screen under it as MainActivity
        // starts again.
        speedTest.startActivity(new Intent(speedTest.getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
