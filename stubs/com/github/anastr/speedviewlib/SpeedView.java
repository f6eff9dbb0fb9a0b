package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the SpeedView gauge: it keeps its sections, range, unit and speed, and draws
 * nothing.
 */
public class SpeedView extends View {
    public final List<e.c.a.a.f.a> sections = new ArrayList<>();
    public float speedometerWidth;
    public boolean withTremble = true;
    public float maxSpeed = 100f;
    public String unit = "Km/h";
    public float speed;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** clearSections */
    public void f() {
        sections.clear();
    }

    /** addSections */
    public void a(e.c.a.a.f.a[] added) {
        sections.addAll(Arrays.asList(added));
    }

    public void setSpeedometerWidth(float speedometerWidth) {
        this.speedometerWidth = speedometerWidth;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** speedTo: moves to the speed, kept within 0 and the maximum */
    public void b(float speed) {
        this.speed = Math.max(0f, Math.min(speed, maxSpeed));
    }

    /** moves to a percentage of the range */
    public void setProgress(float progress) {
        b(progress * maxSpeed / 100f);
    }
}
