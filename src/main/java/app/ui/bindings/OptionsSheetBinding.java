/*
 * Holds the options sheet's ten views in public final fields, each taken from the constructor
 * parameter of the same name. A project header and a task header are stored side by side, each
 * with its own colour and name views.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.components.views.FloatingBottomButton;

/**
 * Holds the views of an options sheet (fragment_options_sheet).
 */
public final class OptionsSheetBinding {
    public final FloatingBottomButton fbAction;
    public final ImageView ivColor;
    public final ImageView ivProjectColor;
    public final LinearLayout llOptionsMenuContainer;
    public final LinearLayout llTaskHeader;
    public final RelativeLayout rlProjectHeader;
    public final TextView tvHeader;
    public final TextView tvName;
    public final TextView tvProjectName;
    public final TextView tvTaskName;

    /**
     * ivColor and ivProjectColor are both ImageViews, and four TextViews follow each other. The
     * order of the arguments alone decides which header gets which label.
     */
    public OptionsSheetBinding(FloatingBottomButton fbAction, ImageView ivColor, ImageView ivProjectColor,
            LinearLayout llOptionsMenuContainer, LinearLayout llTaskHeader, RelativeLayout rlProjectHeader,
            TextView tvHeader, TextView tvName, TextView tvProjectName, TextView tvTaskName) {
        this.fbAction = fbAction;
        this.ivColor = ivColor;
        this.ivProjectColor = ivProjectColor;
        this.llOptionsMenuContainer = llOptionsMenuContainer;
        this.llTaskHeader = llTaskHeader;
        this.rlProjectHeader = rlProjectHeader;
        this.tvHeader = tvHeader;
        this.tvName = tvName;
        this.tvProjectName = tvProjectName;
        this.tvTaskName = tvTaskName;
    }
}
