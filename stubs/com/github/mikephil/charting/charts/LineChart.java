package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's LineChart: a plain view that keeps its data, axes and settings,
 * and draws nothing.
 */
public class LineChart extends View {
    public final e.c.b.a.d.b description = new e.c.b.a.d.b();
    public final e.c.b.a.d.b xAxis = new e.c.b.a.d.b();
    public final e.c.b.a.d.i axisLeft = new e.c.b.a.d.i();
    public final e.c.b.a.d.i axisRight = new e.c.b.a.d.i();
    public e.c.b.a.e.i data;
    public boolean touchEnabled = true;
    public boolean drawGridBackground = true;
    public boolean drawMarkerViews = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e.c.b.a.d.b getDescription() {
        return description;
    }

    public e.c.b.a.d.b getXAxis() {
        return xAxis;
    }

    public e.c.b.a.d.i getAxisLeft() {
        return axisLeft;
    }

    public e.c.b.a.d.i getAxisRight() {
        return axisRight;
    }

    public e.c.b.a.e.i getLineData() {
        return data;
    }

    public void setData(e.c.b.a.e.i data) {
        this.data = data;
        invalidate();
    }

    /** notifyDataSetChanged */
    public void e() {
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawMarkerViews(boolean drawMarkerViews) {
        this.drawMarkerViews = drawMarkerViews;
    }
}
