/*
 * Displays a signed percentage as a small chip: the number is shown without its sign, while the
 * arrow rotation and a set of colours tell positive, negative and zero apart. setPercentage writes
 * the text and then calls setMode for the styling; showNotApplicable switches to a not-applicable
 * look that setMode later undoes.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.e0_2;

import com.torvania.app.R;

import java.util.Locale;

import app.data.ViewFinder;
import app.data.AppUtils;

public class ProgressChipView extends FrameLayout {

    /**
     * Holder used as follows: a is the arrow image, b the percentage text and c the root
     * LinearLayout that carries the chip background.
     */
    public final e0_2 views;

    public ProgressChipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.view_progress_chip, this, false);
        addView(root);

        int missingId = R.id.iv_arrow;
        ImageView arrow = (ImageView) ViewFinder.findChildViewById(R.id.iv_arrow, root);
        if (arrow != null) {
            missingId = R.id.tv_percentage;
            TextView percentage = (TextView) ViewFinder.findChildViewById(R.id.tv_percentage, root);
            if (percentage != null) {
                // The root itself is the container, so it needs no lookup; only the arrow and the
                // text are checked.
                LinearLayout container = (LinearLayout) root;
                views = new e0_2(arrow, percentage, container);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Bold text, 9dp and 12dp side padding and a visible arrow are set on every call, reversing
     * what showNotApplicable changed.
     */
    private void setMode(int percentage) {
        // Positive values rotate the arrow -45 degrees, negative values +45 and zero 0, each with
        // its own background, arrow and text colours from resources.
        if (percentage > 0) {
            ((ImageView) views.a).setRotation(-45f);
            AppUtils.setBackgroundOrTint((LinearLayout) views.c, R.drawable.chip_progress_rectangle, ((LinearLayout) views.c).getContext().getColor(R.color.progress_chip_bg_positive));

            ((ImageView) views.a).setColorFilter(getContext().getColor(R.color.progress_chip_positive));
            ((TextView) views.b).setTextColor(getContext().getColor(R.color.progress_chip_positive));
        } else if (percentage < 0) {
            ((ImageView) views.a).setRotation(45f);
            AppUtils.setBackgroundOrTint((LinearLayout) views.c, R.drawable.chip_progress_rectangle, ((LinearLayout) views.c).getContext().getColor(R.color.progress_chip_bg_negative));

            ((ImageView) views.a).setColorFilter(getContext().getColor(R.color.progress_chip_negative));
            ((TextView) views.b).setTextColor(getContext().getColor(R.color.progress_chip_negative));
        } else {
            ((ImageView) views.a).setRotation(0f);
            AppUtils.setBackgroundOrTint((LinearLayout) views.c, R.drawable.chip_progress_rectangle, ((LinearLayout) views.c).getContext().getColor(R.color.progress_chip_bg_neutral));

            ((ImageView) views.a).setColorFilter(getContext().getColor(R.color.progress_chip_neutral));
            ((TextView) views.b).setTextColor(getContext().getColor(R.color.progress_chip_neutral));
        }

        ((TextView) views.b).setTypeface(null, Typeface.BOLD);
        ((LinearLayout) views.c).setPadding((int) AppUtils.dpToPx(getContext(), 9), ((LinearLayout) views.c).getPaddingTop(), (int) AppUtils.dpToPx(getContext(), 12), ((LinearLayout) views.c).getPaddingBottom());
        ((ImageView) views.a).setVisibility(VISIBLE);
    }

    public void setPercentage(int percentage) {
        // Below 9999 the absolute value is shown, e.g. -37 becomes 37%; 9999 and above, in either
        // direction, show >9999%.
        if (Math.abs(percentage) < 9999)
            ((TextView) views.b).setText(String.format(Locale.getDefault(), "%d%%", Math.abs(percentage)));
        else
            ((TextView) views.b).setText(">9999%");

        // Styling follows the sign of the original value, which the text alone no longer carries.
        setMode(percentage);
    }

    /**
     * Uses normal weight, 14dp padding on both sides, the not-applicable string and its own
     * colours, and hides the arrow; a later setPercentage restores the numeric style.
     */
    public final void showNotApplicable() {
        ((TextView) views.b).setTypeface(null, Typeface.NORMAL);
        ((LinearLayout) views.c).setPadding((int) AppUtils.dpToPx(getContext(), 14), ((LinearLayout) views.c).getPaddingTop(), (int) AppUtils.dpToPx(getContext(), 14), ((LinearLayout) views.c).getPaddingBottom());

        ((TextView) views.b).setText(R.string.n_a);
        ((TextView) views.b).setTextColor(getContext().getColor(R.color.progress_chip_na));
        AppUtils.setBackgroundOrTint((LinearLayout) views.c, R.drawable.chip_progress_rectangle, ((LinearLayout) views.c).getContext().getColor(R.color.progress_chip_bg_na));

        ((ImageView) views.a).setVisibility(GONE);
    }
}
