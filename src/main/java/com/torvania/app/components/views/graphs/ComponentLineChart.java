/*
 * A line chart that classifies each touch gesture as horizontal or vertical once it moves more
 * than 20 pixels on either axis. onTouchEvent records that gesture state, and dispatchTouchEvent
 * reads it to decide whether the parent may intercept. onTouchEvent always returns true, so the
 * chart keeps receiving the rest of the gesture.
 */
package com.torvania.app.components.views.graphs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class ComponentLineChart extends LineChart
{
	public float touchStartX;
	public float touchStartY;
	public boolean horizontalSwipe = false;
	public boolean dragging = false;

	public ComponentLineChart(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event)
	{
		if (getParent() != null)
		{
			//Let the parent intercept touch events only while the user drags vertically
			getParent().requestDisallowInterceptTouchEvent(!dragging || horizontalSwipe);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				touchStartX = event.getX();
				touchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging)
				{
					float motionDiffX = Math.abs(touchStartX - event.getX());
					float motionDiffY = Math.abs(touchStartY - event.getY());
					// For example, a move of 25 px across and 10 px down marks a horizontal swipe.
					// Once dragging is set, the direction stays fixed until up or cancel.
					if (motionDiffX > 20 || motionDiffY > 20)
					{
						if (motionDiffX > motionDiffY)
						{
							horizontalSwipe = true;
						}
						dragging = true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Clearing both flags lets the next gesture be classified afresh.
				dragging = false;
				horizontalSwipe = false;
				break;
		}
		super.onTouchEvent(event);
		return true;
	}
}
