package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/**
 * Stand-in for MPAndroidChart's LineChart: a plain view that keeps its data, axes and settings,
 * and draws nothing.
 */
public class LineChart extends View {
    public final ComponentBase description = new ComponentBase();
    public final ComponentBase xAxis = new ComponentBase();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public LineData data;
    public boolean touchEnabled = true;
    public boolean drawGridBackground = true;
    public boolean drawMarkerViews = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        // Only stores the data and invalidates, whereas the library's setData also recalculates
        // the chart through notifyDataSetChanged.
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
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
