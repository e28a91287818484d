// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which Maven Central
// does not serve. A chart renderer, so a plain view: it keeps the BarData it is given and draws one
// bar per entry, in x order, scaled to the tallest, in the data set's colour. Usable in layouts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    @Nullable
    private BarData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public BarData getData() {
        return data;
    }

    public void setData(@Nullable BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty data draws nothing here, where MPAndroidChart shows its no-data text. No
        // axes, labels or legend are drawn.
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        List<BarEntry> entries = data.getDataSet().getEntries();
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (BarEntry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            maxY = Math.max(maxY, entry.getY());
        }
        if (maxY <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slots = maxX - minX + 1f;
        float slot = width / slots;
        float bottom = getPaddingTop() + height;
        paint.setColor(data.getDataSet().getColor());
        for (BarEntry entry : entries) {
            float left = getPaddingLeft() + (entry.getX() - minX) * slot + slot * 0.15f;
            // Negative values are drawn as zero-height bars; MPAndroidChart draws them below the
            // zero line. Bars are 0.7 of a slot wide, not the library's default 0.85.
            float barHeight = height * Math.max(entry.getY(), 0f) / maxY;
            canvas.drawRect(left, bottom - barHeight, left + slot * 0.7f, bottom, paint);
        }
    }
}
