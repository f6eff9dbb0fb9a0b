package app.wifi;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.Splash;

public class SplashNoopListener implements e.d.b.a.a.v.c_2 {
    @Override
    public void a(e.d.b.a.a.v.b status) {
    }

    /**
     * The splash argument is not kept, and the callback does nothing.
     */
    public SplashNoopListener(Splash splash){
    }
}
