/*
 * A nested scroll view that can move its content below the status and action bars, and that
 * reports to a listener how far the content has scrolled past the top. Whether to add that padding
 * is read from a styled boolean at construction and applied on every attach. On each scroll change
 * the listener gets 0 when the content returns near the top, a fraction inside an animation band,
 * and 1 once past it. scrollTopReached stops 0 and 1 from being sent again while the state has not
 * changed.
 */
package com.torvania.app.components.views.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.torvania.app.R;

import app.data.ViewFinder;

import app.ui.navigation.ProgressListener;


public class IrisScrollView extends NestedScrollView
{
	public int scrollTopReachedThreshold = 10;
	public int topAnimationHeight = 50;
	public boolean scrollTopReached = true;
	public ProgressListener onScrollTopListener;
	public boolean applyTopPadding = false;
	private int addedTopPadding = 0;

	public IrisScrollView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet, 0);
		if (attributeSet != null)
		{
			TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.IrisScrollView, 0, 0);
			// Only index 0 of the styleable array is read, and it defaults to false when the
			// attribute is absent.
			applyTopPadding = array.getBoolean(0, false);
			array.recycle();
		}
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (applyTopPadding)
		{
			// Adds the status bar and action bar heights on top of the original top padding,
			// replacing any heights added on an earlier attach, so the content starts below both bars.
			int statusBarHeight = ViewFinder.getStatusBarHeight(getContext());
			int actionBarHeight = (int) getResources().getDimension(R.dimen.iris_action_bar_height);
			setPadding(getPaddingLeft(), getPaddingTop() - addedTopPadding + statusBarHeight + actionBarHeight, getPaddingRight(), getPaddingBottom());
			addedTopPadding = statusBarHeight + actionBarHeight;
		}
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);

		if (onScrollTopListener != null)
		{
			// Jumping from beyond the band straight to below the threshold lands here, so the
			// listener gets 0 without any fractions in between.
			if (t < scrollTopReachedThreshold && !scrollTopReached)
			{
				scrollTopReached = true;
				onScrollTopListener.onProgressChanged(0);
			}
			else if (t < scrollTopReachedThreshold + topAnimationHeight)
			{
				// With the defaults 10 and 50, t = 35 gives (35 − 10) / 50 = 0.5. At t = 10 the
				// progress is 0, and nothing is sent if the top was already reported.
				float progress = (float) (t - scrollTopReachedThreshold) / topAnimationHeight;
				if (progress <= 0 && !scrollTopReached)
				{
					scrollTopReached = true;
					onScrollTopListener.onProgressChanged(0);
				}
				else if (progress > 0)
				{
					onScrollTopListener.onProgressChanged(progress);
				}
			}
			else
			{
				// The flag is left alone inside the band, so leaving the band downward still sends
				// 1 once.
				if (scrollTopReached)
				{
					scrollTopReached = false;
					onScrollTopListener.onProgressChanged(1);
				}
			}
		}
	}

	public void setOnScrollTopListener(ProgressListener listener)
	{
		onScrollTopListener = listener;
	}

	public void setScrollTopReachedThreshold(int scrollTopReachedThreshold)
	{
		this.scrollTopReachedThreshold = scrollTopReachedThreshold;
	}

	public void setTopAnimationHeight(int topAnimationHeight)
	{
		this.topAnimationHeight = topAnimationHeight;
	}
}
