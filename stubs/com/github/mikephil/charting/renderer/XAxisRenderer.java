// Stand-in for MPAndroidChart's XAxisRenderer (MPAndroidChart is not served by Maven Central):
// draws the x axis' labels under the content area.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis xAxis;

    public XAxisRenderer(XAxis xAxis) {
        super(xAxis);
        this.xAxis = xAxis;
    }

    @Override
    public void renderAxisLabels(Canvas canvas, RectF content, float textSizePx) {
        if (!xAxis.isEnabled()) {
            return;
        }
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(textSizePx);
        float min = xAxis.getAxisMinimum();
        float range = xAxis.getAxisMaximum() - min;
        float[] values = computeLabelValues();
        float y = content.bottom + textSizePx * 1.3f;
        for (int i = 0; i < values.length; i++) {
            float x = content.left + (values[i] - min) / range * content.width();
            Paint.Align align = Paint.Align.CENTER;
            // First and last labels always realign here; MPAndroidChart shifts them half a width
            // only if they would leave the chart.
            if (xAxis.isAvoidFirstLastClippingEnabled() && values.length > 1) {
                align = i == 0 ? Paint.Align.LEFT : i == values.length - 1 ? Paint.Align.RIGHT : align;
            }
            labelPaint.setTextAlign(align);
            drawLabel(canvas, xAxis.getFormattedLabel(values[i]), x, y);
        }
    }
}
