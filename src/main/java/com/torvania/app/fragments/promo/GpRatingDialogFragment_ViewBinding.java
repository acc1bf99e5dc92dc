/*
 * Binds the rating dialog fragment's content container, an improvement text field, rate and close
 * buttons, a thank-you label and five star images from the source view. unbind nulls the same six
 * fields, the star list counted as one, and throws if it is called after the bindings are cleared.
 */
package com.torvania.app.fragments.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;

public class GpRatingDialogFragment_ViewBinding implements Unbinder {
    private GpRatingDialogFragment target;

    public GpRatingDialogFragment_ViewBinding(GpRatingDialogFragment target, View source) {
        this.target = target;
        target.vgDialogContent = ViewUtils.findRequiredViewAsType(source,  R.id.rl_dialog_content, "field 'vgDialogContent'", ViewGroup.class);
        // The improvement input is requested as AppCompatEditText, so the fragment can read its
        // text directly.
        target.etRatingImprove = ViewUtils.findRequiredViewAsType(source,  R.id.et_rating_improve, "field 'etRatingImprove'", AppCompatEditText.class);
        // btnRate and btnClose are plain TextViews with ids tv_rate_btn and tv_rate_close_btn, not
        // Button views.
        target.btnRate = ViewUtils.findRequiredViewAsType(source,  R.id.tv_rate_btn, "field 'btnRate'", TextView.class);
        target.btnClose = ViewUtils.findRequiredViewAsType(source,  R.id.tv_rate_close_btn, "field 'btnClose'", TextView.class);
        target.tvThankYou = ViewUtils.findRequiredViewAsType(source,  R.id.tv_thank_you, "field 'tvThankYou'", TextView.class);
        // starsList holds iv_star1 to iv_star5 in that order, so index i is star i + 1; for
        // example, index 2 is iv_star3 and index 4 is iv_star5.
        target.starsList = ViewUtils.asList(
            ViewUtils.findRequiredViewAsType(source,  R.id.iv_star1, "field 'starsList'", ImageView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.iv_star2, "field 'starsList'", ImageView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.iv_star3, "field 'starsList'", ImageView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.iv_star4, "field 'starsList'", ImageView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.iv_star5, "field 'starsList'", ImageView.class));
    }

    @Override
    public void unbind() {
        GpRatingDialogFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vgDialogContent = null;
        target.etRatingImprove = null;
        target.btnRate = null;
        target.btnClose = null;
        target.tvThankYou = null;
        target.starsList = null;
    }
}
