/*
 * Wires the header row of the timer history list: finds the required title TextView in the
 * inflated row by its layout id and stores it in the holder's tvTitle field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedTimerHistoryListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public PagedTimerHistoryListAdapter$HeaderViewHolder_ViewBinding(PagedTimerHistoryListAdapter.HeaderViewHolder headerViewHolder, View view) {
        headerViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view reference after unbinding.
     */
    public void unbind() {
    }
}
