// Stand-in for MPAndroidChart's Chart (MPAndroidChart is not served by Maven Central): a View that
// keeps the data, the highlight and the selection listener it is given and draws them plainly.
// Animations are not played; the chart shows its final state at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected Highlight highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float minOffsetDp = 15f;
    private float extraBottomOffsetDp;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the data and clears the highlight; null leaves the chart empty. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Recomputes what depends on the data, such as axis ranges. */
    public void notifyDataSetChanged() {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setMinOffset(float dp) {
        minOffsetDp = dp;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffsetDp = dp;
    }

    protected float minOffsetPx() {
        return dp(minOffsetDp);
    }

    protected float extraBottomOffsetPx() {
        return dp(extraBottomOffsetDp);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    /** The stand-in does not animate: the final chart is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Highlights without telling the listener; null clears the highlight. */
    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** Highlights the entry at x of a data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(dataSetIndex < 0 ? null : new Highlight(x, dataSetIndex), callListener);
    }

    /**
     * A highlight that points at no entry clears it. With callListener the listener gets the
     * highlighted entry, or onNothingSelected when nothing is highlighted.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight != null && data != null ? data.getEntryForHighlight(highlight) : null;
        highlighted = entry != null ? highlight : null;
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /** The current highlight, or null. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    /** The highlight under a touch point, or null when the touch hits no entry. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** A tap highlights the value under it, or clears the highlight when tapped again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (data != null && highlightPerTapEnabled && event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && highlighted != null && h.getX() == highlighted.getX()
                    && h.getDataSetIndex() == highlighted.getDataSetIndex();
            if (h != null && !data.getDataSets().get(h.getDataSetIndex()).isHighlightEnabled()) {
                return true;
            }
            highlightValue(same ? null : h, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextSize(sp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        drawChart(canvas);
    }

    /** Draws the data; called only when there is data. */
    protected abstract void drawChart(Canvas canvas);
}
