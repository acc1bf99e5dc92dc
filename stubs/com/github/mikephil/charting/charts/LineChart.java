// Stand-in for MPAndroidChart's LineChart (MPAndroidChart is not served by Maven Central): draws
// each data set as a line through its entries, with its fill below and the highlight as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            YAxis axis = axisOf(set);
            LineDataSet style = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path line = new Path();
            // Entries are joined by straight segments only, whatever line mode the set asks for,
            // unlike MPAndroidChart's cubic and stepped modes.
            for (int i = 0; i < values.size(); i++) {
                float x = toPixelX(values.get(i).getX());
                float y = toPixelY(values.get(i).getY(), axis);
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            if (style != null && style.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(toPixelX(values.get(values.size() - 1).getX()), content.bottom);
                fill.lineTo(toPixelX(values.get(0).getX()), content.bottom);
                fill.close();
                if (style.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    style.getFillDrawable().setBounds((int) content.left, (int) content.top,
                            (int) content.right, (int) content.bottom);
                    style.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    // The fill takes the line's colour, not the set's own fill colour as in
                    // MPAndroidChart.
                    paint.setColor(set.getColor(0));
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(style != null ? style.getLineWidth() : 1f));
            canvas.drawPath(line, paint);
            if (style != null && style.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : values) {
                    // Dots have a fixed 3 dp radius and no hole, ignoring the set's circle radius
                    // and hole settings that MPAndroidChart uses.
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY(), axis), dp(3), paint);
                }
            }
            if (highlighted != null && highlighted.getDataSetIndex() == s) {
                Entry e = set.getEntryForXValue(highlighted.getX());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getHighLightColor());
                float x = toPixelX(e.getX());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                if (style == null || style.isHorizontalHighlightIndicatorEnabled()) {
                    float y = toPixelY(e.getY(), axis);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
        }
    }
}
