package e.c.b.a.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data: the data sets it holds (i_2).
 */
public class i {
    public final List<j> i_2;

    public i(j... dataSets) {
        this.i_2 = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** notifyDataChanged: nothing is cached from the data sets */
    public void a() {
    }
}
