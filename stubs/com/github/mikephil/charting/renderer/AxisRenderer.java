// Stand-in for MPAndroidChart's axis renderer base (MPAndroidChart is not served by Maven Central):
// picks the values an axis labels and draws each label; subclasses place the labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

public abstract class AxisRenderer {
    protected final AxisBase axis;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected AxisRenderer(AxisBase axis) {
        this.axis = axis;
    }

    /**
     * With forced labels, labelCount values spread evenly from the minimum to the maximum.
     * Otherwise whole-number steps of at least 1, so that at most labelCount labels fit.
     */
    public float[] computeLabelValues() {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        float step = Math.max(1f, (float) Math.ceil((max - min) / count));
        float first = (float) Math.ceil(min / step) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step) + 1);
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = first + i * step;
        }
        return values;
    }

    /** Draws the labels of the axis around the content area of the chart. */
    public abstract void renderAxisLabels(Canvas canvas, RectF content, float textSizePx);

    protected void drawLabel(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x, y, labelPaint);
    }
}
