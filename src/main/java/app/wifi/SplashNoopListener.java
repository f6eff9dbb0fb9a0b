/*
 * Handles completion of ads SDK initialization by doing nothing; the constructor accepts the
 * Splash screen but does not keep it.
 */
package app.wifi;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.Splash;

public class SplashNoopListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }

    public SplashNoopListener(Splash splash){
    }
}
