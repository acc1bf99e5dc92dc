// Stand-in for MPAndroidChart's YAxisRenderer (MPAndroidChart is not served by Maven Central):
// draws a value axis' labels beside the content area, on the axis' own side.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

public class YAxisRenderer extends AxisRenderer {
    protected final YAxis yAxis;

    public YAxisRenderer(YAxis yAxis) {
        super(yAxis);
        this.yAxis = yAxis;
    }

    @Override
    public void renderAxisLabels(Canvas canvas, RectF content, float textSizePx) {
        if (!yAxis.isEnabled()) {
            return;
        }
        boolean right = yAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        labelPaint.setColor(yAxis.getTextColor());
        labelPaint.setTextSize(textSizePx);
        labelPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float min = yAxis.getAxisMinimum();
        float range = yAxis.getAxisMaximum() - min;
        float gap = textSizePx / 2;
        // Labels always sit outside the content area here; MPAndroidChart's YAxis can also place
        // them inside through its label position setting.
        float x = right ? content.right + gap : content.left - gap;
        for (float value : computeLabelValues()) {
            float y = content.bottom - (value - min) / range * content.height();
            drawLabel(canvas, yAxis.getFormattedLabel(value), x, y + textSizePx / 3);
        }
    }
}
