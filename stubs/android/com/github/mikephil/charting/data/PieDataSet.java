// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), not served by Maven
// Central: the slices of a pie, its label and the slice colours (used in turn).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        // Copies the list, so later changes to the caller's list are not shown; MPAndroidChart's
        // DataSet keeps the list it is given.
        this.entries = new ArrayList<>(entries);
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }
}
