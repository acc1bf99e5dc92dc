/*
 * Draws a single day as a horizontal strip from midnight to midnight, with each record as a
 * rounded rectangle colored by its round value and an hour axis labelled 0 to 24 beneath. Each
 * record's start and end are moved into the fixed offset held in its sequence field before
 * placing. Parts that fall before or after today are held to the strip's edges. The component sets
 * items and today and then calls invalidate, while colors and label size come from the setters.
 */
package com.torvania.app.components.views.reports;

import app.model.RoundLog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.data.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DailyCalendarView extends View
{
	public final String[] labels = {"0", "6", "12", "18", "24"};
	public final Paint barPaint;
	public final Paint backgroundPaint;
	public final TextPaint labelPaint;
	public final Paint borderPaint;

	public List<RoundLog> items = new ArrayList<>();
	public LocalDate today = LocalDate.now();

	public DailyCalendarView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet, -1);
		this.barPaint = new Paint();
		this.backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.WHITE);
		this.borderPaint = new Paint();
		borderPaint.setColor(Color.BLACK);
		borderPaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 0.3f));
		this.labelPaint = new TextPaint();
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getContext().getResources().getDisplayMetrics()));
		labelPaint.setColor(Color.BLACK);
		labelPaint.setAntiAlias(true);
	}

	@Override public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Two label text heights are reserved at the bottom for the ticks and labels. For example,
		// 10sp text at 30 px leaves the canvas height minus 60 for the bars.
		int bottomPadding = (int) (2.0f * labelPaint.getTextSize());

		int barHeight = canvas.getHeight() - bottomPadding;
		float borderRadius = (int) AppUtils.dpToPx(getContext(), 3);

		Rect barBackgroundRect = new Rect(0, 0, canvas.getWidth(), barHeight);
		canvas.drawRect(barBackgroundRect, backgroundPaint);


		for (RoundLog item : items)
		{
			barPaint.setColor(item.round);
			int width = canvas.getWidth();
			// A record that started on an earlier day begins at x = 0. Otherwise its time of day
			// is scaled to the width, so 06:00 on a 400 px view gives 0.25 × 400 = 100.
			int startX = (int) ((today.equals(item.startedAt.withZone(DateTimeZone.forOffsetMillis(item.sequence)).toLocalDate()) ?
					item.startedAt.withZone(DateTimeZone.forOffsetMillis(item.sequence)).toLocalTime() :
					LocalTime.fromMillisOfDay(0))
					.getMillisOfDay()
				/ (float) DateTimeConstants.MILLIS_PER_DAY * width);
			// The end is the start plus the duration, held at the end of the day when it runs past
			// it, scaled the same way.
			DateTime end = item.startedAt.plus(item.duration).withZone(DateTimeZone.forOffsetMillis(item.sequence));
			// For example, an end at 18:00 on a 400 px view gives 0.75 × 400 = 300.
			int endX = (int) ((end.toLocalDate().isAfter(today) ?
					DateTimeConstants.MILLIS_PER_DAY :
					end.toLocalTime().getMillisOfDay())
				/ (float) DateTimeConstants.MILLIS_PER_DAY * width);
			// A zero-width bar gets one pixel, widened to the right unless it already touches the
			// right edge, in which case it grows to the left.
			if (startX == endX)
			{
				if (endX < width)
				{
					endX++;
				}
				else
				{
					startX--;
				}
			}
			RectF barRect = new RectF(startX, 0, endX, barHeight);
			canvas.drawRoundRect(barRect, borderRadius, borderRadius, barPaint);
		}

		// This equals barHeight, so the axis line runs along the bottom edge of the bars.
		int lineHeight = canvas.getHeight() - (int) (2.0f * labelPaint.getTextSize());
		canvas.drawLine(0, lineHeight, canvas.getWidth(), lineHeight, borderPaint);
		for (int i = 0; i < labels.length; i++)
		{
			// The ticks split the width into four equal steps. The first and last ticks shift
			// inward by half the stroke width, truncated to whole pixels by the int compound
			// assignment.
			int xPos = i * canvas.getWidth() / (labels.length - 1);
			if (xPos == 0)
			{
				xPos += borderPaint.getStrokeWidth() / 2.0f;
			}
			else if (xPos == canvas.getWidth())
			{
				xPos -= borderPaint.getStrokeWidth() / 2.0f;
			}
			canvas.drawLine(xPos, lineHeight, xPos, lineHeight + (int) borderPaint.getTextSize(), borderPaint);
		}

		for (int i = 0; i < labels.length; i++)
		{
			// The first label is left-aligned and the last right-aligned so that 0 and 24 stay
			// inside the view, while the middle labels are centered on their ticks. All use the
			// view's bottom edge as their baseline.
			Paint.Align align = i == 0 ? Paint.Align.LEFT : i == labels.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER;
			labelPaint.setTextAlign(align);
			canvas.drawText(labels[i], i * canvas.getWidth() / (labels.length - 1), canvas.getHeight(), labelPaint);
		}
	}

	public void setBarBackgroundColor(int backgroundColor)
	{
		backgroundPaint.setColor(backgroundColor);
	}

	public void setBorderColor(int color)
	{
		borderPaint.setColor(color);
	}


	public void setLabelColor(int color)
	{
		labelPaint.setColor(color);
	}

	public void setLabelTextSize(float size)
	{
		// size is in sp and is converted to pixels with the current display metrics, the same way
		// as the constructor's 10sp default.
		float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getContext().getResources().getDisplayMetrics());
		labelPaint.setTextSize(textSizePx);
	}
}
