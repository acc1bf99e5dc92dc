/*
 * A nested scroll view that turns the vertical scroll offset into progress for a listener. It
 * sends 0 when back near the top, a fraction inside the band that starts at the threshold and
 * spans the animation height, and 1 once past that band. Without a listener, scrolling reports
 * nothing.
 */
package com.torvania.app.components.views.containers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.ui.navigation.ProgressListener;

public class ScrollViewContainer extends NestedScrollView
{
	public int scrollTopReachedThreshold = 10;
	public int topAnimationHeight = 50;
	public boolean scrollTopReached = true;
	public ProgressListener onScrollTopListener;

	public ScrollViewContainer(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet, 0);
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);

		if (onScrollTopListener != null)
		{
			// Each of 0 and 1 is sent only when the scrollTopReached state changes. Fractions are
			// sent on every scroll inside the band, where the flag is left as it was.
			if (t < scrollTopReachedThreshold && !scrollTopReached)
			{
				scrollTopReached = true;
				onScrollTopListener.onProgressChanged(0);
			}
			else if (t < scrollTopReachedThreshold + topAnimationHeight)
			{
				// For example, with threshold 10 and height 50, an offset of 40 gives (40 − 10) /
				// 50 = 0.6.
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
				// The 1 is sent only once per trip past the band, because the flag is cleared here
				// and only set again on returning to the top.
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

	/**
	 * set scroll position from which the top animation starts
	 */
	public void setScrollTopReachedThreshold(int scrollTopReachedThreshold)
	{
		this.scrollTopReachedThreshold = scrollTopReachedThreshold;
	}

	/**
	 * set scroll position range from threshold to (threshold + animation height) in which animation occurs
	 */
	public void setTopAnimationHeight(int topAnimationHeight)
	{
		this.topAnimationHeight = topAnimationHeight;
	}
}
