/*
 * Shows each KeyValuePair as a two-column row through RowAdapter, with the pair's key in text1 and
 * its value in text2.
 */
package app.wifi;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists the hosts found on the subnet: name (key) and address (value).
 */
public class HostAdapter extends RowAdapter<KeyValuePair>
{
    public HostAdapter(final Context context, final ArrayList<KeyValuePair> hosts) {
        super(context, hosts);
    }

    @Override
    public String[] texts(final KeyValuePair host) {
        return new String[] { host.key, host.value };
    }
}
