// Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served by Maven Central): draws the
// entries as a ring of slices in the data set's colours, starting at the top and going clockwise,
// with the centre text in the hole. The highlighted slice stands out a little. It does not rotate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private float centerTextSizeSp = 12f;
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float sp) {
        centerTextSizeSp = sp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** The hole's radius in percent of the pie's radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** A lighter ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** The stand-in never rotates the pie. */
    public void setRotationEnabled(boolean enabled) {
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - minOffsetPx();
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getValues()) sum += Math.abs(e.getY());
        return sum;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getDataSets().isEmpty()) {
            return null;
        }
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        float r = radius();
        if (distance > r || distance < r * holeRadiusPercent / 100f) {
            return null;
        }
        // Angle clockwise from the top, in degrees.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        PieDataSet set = data.getDataSets().get(0);
        float sum = total(set);
        float start = 0f;
        List<PieEntry> values = set.getValues();
        for (int i = 0; i < values.size() && sum > 0; i++) {
            float sweep = 360f * Math.abs(values.get(i).getY()) / sum;
            if (angle < start + sweep) {
                return new Highlight(i, 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float r = radius();
        if (r <= 0 || data.getDataSets().isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float inner = r * holeRadiusPercent / 100f;
        PieDataSet set = data.getDataSets().get(0);
        float sum = total(set);
        List<PieEntry> values = set.getValues();
        float start = -90f;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < values.size() && sum > 0; i++) {
            float sweep = 360f * Math.abs(values.get(i).getY()) / sum;
            boolean lit = highlighted != null && Math.round(highlighted.getX()) == i;
            float outer = lit ? r + minOffsetPx() / 2f : r;
            // A slice is a thick arc between the hole and the outer edge, so the hole stays clear.
            float mid = (outer + inner) / 2f;
            paint.setStrokeWidth(outer - inner);
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - mid, cy - mid, cx + mid, cy + mid), start, sweep, false, paint);
            start += sweep;
        }
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            float ring = r * transparentCircleRadiusPercent / 100f;
            paint.setStrokeWidth(ring - inner);
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, (ring + inner) / 2f, paint);
        }
        if (inner > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(sp(centerTextSizeSp));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
