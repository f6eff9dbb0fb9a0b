package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the SpeedView gauge: it keeps its sections, range, unit and speed, and draws
 * nothing.
 */
public class SpeedView extends View {
    public final List<Section> sections = new ArrayList<>();
    public float speedometerWidth;
    public boolean withTremble = true;
    public float maxSpeed = 100f;
    public String unit = "Km/h";
    public float speed;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearSections() {
        sections.clear();
    }

    public void addSections(Section... added) {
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

    /** Moves to the speed, kept within 0 and the maximum. */
    public void speedTo(float speed) {
        // Sets the speed at once, clamped, whereas the library's speedTo animates the needle there
        // over a move duration.
        this.speed = Math.max(0f, Math.min(speed, maxSpeed));
    }

    /** moves to a percentage of the range */
    public void setProgress(float progress) {
        speedTo(progress * maxSpeed / 100f);
    }
}
