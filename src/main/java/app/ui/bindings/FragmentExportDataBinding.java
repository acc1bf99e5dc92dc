/*
 * Gathers the export data screen's eleven views into one holder of public final fields, so the
 * fragment looks each view up once and then reads the fields. The constructor takes the views in a
 * fixed order and stores each one in the field of the same name. It does no checks and no copying,
 * so a view passed as null stays null in its field.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

/**
 * The views of fragment_export_data that ExportDataFragment binds, in the order it passes them.
 */
public final class FragmentExportDataBinding {
    public final DefaultActionBar actionBar;
    public final FloatingBottomButton fbExportButton;
    public final ImageView ivProjectsArrow;
    public final LinearLayout llSelectedProjectsContainer;
    public final RelativeLayout rrExportIntervalRow;
    public final RelativeLayout rrProjectsRow;
    public final ScrollViewContainer svScrollContainer;
    public final TextView tvExportDataWarning;
    public final TextView tvInterval;
    public final TextView tvPremiumTag;
    public final TextView tvSelectedProjects;

    /**
     * Arguments must follow this order. Several share a type (two RelativeLayouts, four
     * TextViews), so swapping two of them still compiles but binds the wrong row or label.
     */
    public FragmentExportDataBinding(DefaultActionBar actionBar, FloatingBottomButton fbExportButton,
            ImageView ivProjectsArrow, LinearLayout llSelectedProjectsContainer,
            RelativeLayout rrExportIntervalRow, RelativeLayout rrProjectsRow,
            ScrollViewContainer svScrollContainer, TextView tvExportDataWarning, TextView tvInterval,
            TextView tvPremiumTag, TextView tvSelectedProjects) {
        this.actionBar = actionBar;
        this.fbExportButton = fbExportButton;
        this.ivProjectsArrow = ivProjectsArrow;
        this.llSelectedProjectsContainer = llSelectedProjectsContainer;
        this.rrExportIntervalRow = rrExportIntervalRow;
        this.rrProjectsRow = rrProjectsRow;
        this.svScrollContainer = svScrollContainer;
        this.tvExportDataWarning = tvExportDataWarning;
        this.tvInterval = tvInterval;
        this.tvPremiumTag = tvPremiumTag;
        this.tvSelectedProjects = tvSelectedProjects;
    }
}
