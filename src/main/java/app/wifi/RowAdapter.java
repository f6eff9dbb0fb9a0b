/*
 * Subclasses supply only texts(item). getView inflates a row_item view or reuses a recycled one,
 * then writes the returned strings into its TextViews by position.
 */
package app.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.R;

import java.util.List;

/**
 * A list adapter whose rows (layout row_item) show an item's texts in text1, text2 and text3.
 */
public abstract class RowAdapter<T> extends ArrayAdapter<T>
{
    /**
     * String i of a texts array goes to TEXT_IDS[i], so texts may return at most three strings.
     */
    public static final int[] TEXT_IDS = { R.id.text1, R.id.text2, R.id.text3 };

    public RowAdapter(final Context context, final List<T> items) {
        super(context, R.layout.row_item, items);
    }

    /** The texts of one row, in the order of TEXT_IDS. */
    public abstract String[] texts(T item);

    @Override
    public View getView(final int position, View row, final ViewGroup parent) {
        // A non-null row is a view the list is recycling, and it is reused instead of being
        // inflated again.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
        }
        final String[] texts = texts(getItem(position));
        // Only as many views as there are strings get written: a two-string array sets text1 and
        // text2 and does not touch text3.
        for (int i = 0; i < texts.length; i++) {
            ((TextView) row.findViewById(TEXT_IDS[i])).setText(texts[i]);
        }
        return row;
    }
}
