/*
 * Supplies cellular readings to SignalChartActivity: the operator name, shown once at start, and
 * on each tick the dBm of the first reported cell signal strength.
 */
package com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree;

import android.content.Context;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Charts the mobile network's signal: the dBm of the first cell signal strength.
 */
public class N_ChartCellSignal extends SignalChartActivity {

    /**
     * The service is looked up again on every call rather than kept in a field.
     */
    public TelephonyManager telephonyManager() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String readName() {
        return telephonyManager().getNetworkOperatorName();
    }

    @Override
    public Integer readSignal() {
        SignalStrength signalStrength = telephonyManager().getSignalStrength();
        // With no signal information the tick yields null, so the chart screen skips it and keeps
        // its last value.
        if (signalStrength == null) {
            return null;
        }
        List<CellSignalStrength> strengths = signalStrength.getCellSignalStrengths();
        // Only the first entry counts, even when several radios report. An empty list also yields
        // null.
        return strengths.isEmpty() ? null : strengths.get(0).getDbm();
    }
}
