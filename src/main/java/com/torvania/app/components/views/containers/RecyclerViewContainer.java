/*
 * A RecyclerView that, when given a listener, reports 0 to it at once and then adds a
 * ReachTopScrollListener holding the listener and this view. A null listener is ignored, and each
 * call adds another scroll listener without removing earlier ones.
 */
package com.torvania.app.components.views.containers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.navigation.ProgressListener;

import scroll.ReachTopScrollListener;

public class RecyclerViewContainer extends RecyclerView
{
	public boolean reachTopNotified = true;

	public RecyclerViewContainer(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet, 0);
	}

	public void setOnReachTopListener(ProgressListener listener)
	{
		if (listener != null)
		{
			listener.onProgressChanged(0);
			addOnScrollListener(new ReachTopScrollListener(this, listener));
		}
	}
}
