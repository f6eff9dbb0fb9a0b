/*
 * Shows each PingResult as one three-column row: the address in text1, the queried name in text2
 * and the time text in text3.
 */
package app.wifi;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists ping replies: address, name and time.
 */
public class PingResultAdapter extends RowAdapter<PingResult>
{
    public PingResultAdapter(final Context context, final ArrayList<PingResult> results) {
        super(context, results);
    }

    @Override
    public String[] texts(final PingResult result) {
        return new String[] { result.ip, result.domain, result.time };
    }
}
