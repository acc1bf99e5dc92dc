// Stand-in for MPAndroidChart's bar and line chart base (MPAndroidChart is not served by Maven
// Central): x axis, left and right value axes and their label renderers, and the content area the
// data is drawn in. It neither zooms nor scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis xAxis = new XAxis();
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(axisLeft);
    private YAxisRenderer rendererRightYAxis = new YAxisRenderer(axisRight);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(xAxis);
    protected final RectF content = new RectF();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        rendererRightYAxis = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    /** The stand-in has no zoom, so the zoom switches change nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** No grid background is drawn in any case. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Extra x room on each side of the data, such as half a bar. */
    protected float xPadding() {
        return 0f;
    }

    /** Sets the axis ranges from the data, keeping the ends the app set. */
    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin() - xPadding(), data.getXMax() + xPadding());
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                if (set.getAxisDependency() == axis.getAxisDependency() && !set.getValues().isEmpty()) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
            if (min == Float.MAX_VALUE) {
                min = data.getYMin();
                max = data.getYMax();
            }
            axis.calculate(min, max);
        }
    }

    protected YAxis axisOf(IDataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    protected float toPixelX(float x) {
        float min = xAxis.getAxisMinimum();
        return content.left + (x - min) / (xAxis.getAxisMaximum() - min) * content.width();
    }

    protected float toPixelY(float y, YAxis axis) {
        float min = axis.getAxisMinimum();
        return content.bottom - (y - min) / (axis.getAxisMaximum() - min) * content.height();
    }

    /** The entry of the first data set nearest to the touched x. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getDataSets().isEmpty() || content.width() <= 0) {
            return null;
        }
        float min = xAxis.getAxisMinimum();
        // The touch y is ignored and only the first data set is searched, so entries of other sets
        // are never picked by touch; MPAndroidChart weighs every data set and the y distance.
        float value = min + (x - content.left) / content.width() * (xAxis.getAxisMaximum() - min);
        Entry entry = data.getDataSets().get(0).getEntryForXValue(value);
        return entry == null ? null : new Highlight(entry.getX(), 0);
    }

    /** Dragging moves the highlight along with the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && data != null) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && (highlighted == null || highlighted.getX() != h.getX())
                    && data.getDataSets().get(0).isHighlightEnabled()) {
                highlightValue(h, true);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float textSize = sp(10);
        float offset = minOffsetPx();
        float labelWidth = textSize * 3;
        // Each enabled y axis reserves a fixed width of three text sizes for its labels, where
        // MPAndroidChart measures the labels. No legend or description is drawn at all.
        content.set(getPaddingLeft() + offset + (axisLeft.isEnabled() ? labelWidth : 0),
                getPaddingTop() + offset,
                getWidth() - getPaddingRight() - offset - (axisRight.isEnabled() ? labelWidth : 0),
                getHeight() - getPaddingBottom() - offset - extraBottomOffsetPx()
                        - (xAxis.isEnabled() ? textSize * 1.6f : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        // Only y-axis grid lines are drawn. The x-axis grid lines and y-axis lines that
        // MPAndroidChart draws by default never appear.
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                for (float value : (axis == axisLeft ? rendererLeftYAxis : rendererRightYAxis)
                        .computeLabelValues()) {
                    float y = toPixelY(value, axis);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
        }
        drawData(canvas);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        rendererLeftYAxis.renderAxisLabels(canvas, content, textSize);
        rendererRightYAxis.renderAxisLabels(canvas, content, textSize);
        xAxisRenderer.renderAxisLabels(canvas, content, textSize);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);
}
