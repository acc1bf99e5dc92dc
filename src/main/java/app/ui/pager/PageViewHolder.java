/*
 * A view holder that passes one pager page view to its superclass; TYPE_PAGE is 0.
 */
package app.ui.pager;

import android.view.View;

import androidx.recyclerview.widget.g2_2;

public final class PageViewHolder extends g2_2 {
    public static final int TYPE_PAGE = 0;

    public PageViewHolder(View itemView) {
        super(itemView);
    }
}
