/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (com.github.mikephil.charting.charts), which is
 * not served here. It draws one row per x label, the label at the left and, for each entry at that
 * label's index, a bar to the right whose length is its value against the largest value, with the
 * value written after it. The data set's label is written underneath.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - 2 * textHeight;

        float labelWidth = 0;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        float max = 0;
        for (BarEntry entry : data.getDataSet().getYVals()) {
            max = Math.max(max, entry.getVal());
        }

        int rows = data.getXVals().size();
        float rowHeight = (bottom - top) / rows;
        float barLeft = left + labelWidth + textHeight / 2;
        float barSpace = right - barLeft - textPaint.measureText("0000.0");
        for (int i = 0; i < rows; i++) {
            float rowTop = top + i * rowHeight;
            canvas.drawText(data.getXVals().get(i), left, rowTop + rowHeight / 2 + textHeight / 3, textPaint);
        }
        for (BarEntry entry : data.getDataSet().getYVals()) {
            float rowTop = top + entry.getXIndex() * rowHeight;
            float length = max > 0 ? barSpace * entry.getVal() / max : 0;
            canvas.drawRect(barLeft, rowTop + rowHeight * 0.15f, barLeft + length, rowTop + rowHeight * 0.85f, barPaint);
            canvas.drawText(String.valueOf(entry.getVal()), barLeft + length + textHeight / 4,
                    rowTop + rowHeight / 2 + textHeight / 3, textPaint);
        }
        canvas.drawText(data.getDataSet().getLabel(), left, getHeight() - getPaddingBottom() - textHeight / 2, textPaint);
    }
}
