package com.torvania.app.fragments.promo;

import android.view.View;

/**
 * Passes the one-based rating of the clicked item to the rating dialog.
 */
public final class RatingDialogClickListener implements View.OnClickListener {
    public final int pageIndex;
    public final GpRatingDialogFragment dialog;

    public RatingDialogClickListener(GpRatingDialogFragment dialog, int pageIndex) {
        this.dialog = dialog;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        // pageIndex is zero-based while the rating passed on is one-based, so index 0 gives a
        // rating of 1.
        dialog.updateRating(pageIndex + 1);
    }
}
