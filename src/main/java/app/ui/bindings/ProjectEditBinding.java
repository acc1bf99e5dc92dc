/*
 * Looks up each view of the create/edit project screen once, by id, under the root it is given,
 * and keeps them in final fields. Screens call bind with the inflated root and then reach the
 * views through these fields.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.RightButtonTransparentActionBar;

/**
 * Holds the views of the create/edit project screen (fragment_create_edit_project).
 */
public final class ProjectEditBinding {
    public final View root;
    public final RightButtonTransparentActionBar actionBar;
    public final EditText nameInput;
    public final ImageView colorPreview;
    public final GridView colorGrid;
    public final View colorPickerContainer;
    public final View saveButton;
    public final View projectHeader;
    public final TextView hintView;
    public final View headerClickArea;

    /**
     * Each lookup searches root's hierarchy. An id not found there leaves its field null, and a
     * view whose type differs from the field's type throws ClassCastException here.
     */
    private ProjectEditBinding(View root) {
        this.root = root;
        actionBar = root.findViewById(R.id.ab_action_bar);
        nameInput = root.findViewById(R.id.et_project_name);
        colorPreview = root.findViewById(R.id.iv_project_color);
        colorGrid = root.findViewById(R.id.gv_project_colors);
        colorPickerContainer = root.findViewById(R.id.ll_color_picker);
        saveButton = root.findViewById(R.id.fb_save);
        projectHeader = root.findViewById(R.id.fl_project_header);
        hintView = root.findViewById(R.id.tv_hint);
        headerClickArea = root.findViewById(R.id.fl_click_area);
    }

    /**
     * Every call makes a new binding and so runs a fresh set of lookups.
     */
    public static ProjectEditBinding bind(View root) {
        return new ProjectEditBinding(root);
    }
}
