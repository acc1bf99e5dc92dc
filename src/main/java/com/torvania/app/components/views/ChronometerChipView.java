/*
 * Chip that shows a formatted chronometer next to an icon. The constructor inflates its layout and
 * verifies that four child views exist. It keeps only the duration view and the icon, which
 * getIconView and setBase use. The background and root views are checked for presence but not
 * stored.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvania.app.R;

import app.data.ViewFinder;
import reports.ProjectsReportBinding;

public class ChronometerChipView extends FrameLayout {

    public final ProjectsReportBinding viewBinding;

    public ChronometerChipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_chronometer_chip, this);
        // missingId is advanced before each lookup, so the exception names the first missing view.
        int missingId = R.id.fcv_duration;
        FormattedChronometerView duration =
                (FormattedChronometerView) ViewFinder.findChildViewById(R.id.fcv_duration, this);
        if (duration != null) {
            missingId = R.id.iv_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, this);
            if (icon != null) {
                missingId = R.id.rl_chip_bg;
                // The result is only null-checked; this view is not kept afterwards.
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.rl_chip_bg, this) != null) {
                    missingId = R.id.vg_root;
                    if ((FrameLayout) ViewFinder.findChildViewById(R.id.vg_root, this) != null) {
                        viewBinding = new ProjectsReportBinding(duration, icon, 11);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ImageView getIconView() {
        return (ImageView) viewBinding.secondaryView;
    }

    /**
     * Passes the base unchanged to the duration view.
     */
    public void setBase(long base) {
        ((FormattedChronometerView) viewBinding.primaryView).setBase(base);
    }
}
