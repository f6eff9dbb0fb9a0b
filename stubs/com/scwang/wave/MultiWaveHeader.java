package com.scwang.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MultiWaveHeader view: a plain view that keeps whether its wave runs.
 */
public class MultiWaveHeader extends View {
    public boolean running;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Only sets the flag, whereas the library starts animating its waves.
        running = true;
    }
}
