/*
 * Shows each StringPair as one row through the shared RowAdapter layout, with its name in text1
 * and its value in text2.
 */
package app.wifi;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists the IP details: name and value.
 */
public class InfoListAdapter extends RowAdapter<StringPair>
{
    public InfoListAdapter(final Context context, final ArrayList<StringPair> pairs) {
        super(context, pairs);
    }

    @Override
    public String[] texts(final StringPair pair) {
        return new String[] { pair.name, pair.value };
    }
}
