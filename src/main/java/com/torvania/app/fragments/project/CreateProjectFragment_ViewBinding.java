/*
 * Binds the project-creation screen's views onto its fragment and releases them on unbind. Each
 * lookup is required: a missing id or a view of another class ends the constructor with an
 * exception whose message names the field. All binding happens in the constructor and the class is
 * not final. EditProjectFragment_ViewBinding therefore calls it through super and then checks one
 * more view of its own.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.RightButtonTransparentActionBar;

public class CreateProjectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind reads it into a local and then clears it, so
     * a repeated call sees null and throws.
     */
    private CreateProjectFragment target;

    public CreateProjectFragment_ViewBinding(CreateProjectFragment fragment, View view) {
        this.target = fragment;
        fragment.actionBar = Utils.findRequiredViewAsType(view, R.id.ab_action_bar, "field 'actionBar'", RightButtonTransparentActionBar.class);
        fragment.etProjectName = Utils.findRequiredViewAsType(view, R.id.et_project_name, "field 'etProjectName'", ActionEditText.class);
        fragment.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        fragment.gvProjectColors = Utils.findRequiredViewAsType(view, R.id.gv_project_colors, "field 'gvProjectColors'", GridView.class);
        fragment.fbSave = Utils.findRequiredViewAsType(view, R.id.fb_save, "field 'fbSave'", FloatingBottomButton.class);
        fragment.vgProjectHeader = Utils.findRequiredViewAsType(view, R.id.fl_project_header, "field 'vgProjectHeader'", ViewGroup.class);
        fragment.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
        fragment.vgClickArea = Utils.findRequiredViewAsType(view, R.id.fl_click_area, "field 'vgClickArea'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The fields cleared below match the constructor's eight assignments one for one. A field
        // added there needs a matching null here, or the fragment keeps holding the old view.
        CreateProjectFragment fragment = this.target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        fragment.actionBar = null;
        fragment.etProjectName = null;
        fragment.ivProjectColor = null;
        fragment.gvProjectColors = null;
        fragment.fbSave = null;
        fragment.vgProjectHeader = null;
        fragment.tvHint = null;
        fragment.vgClickArea = null;
    }
}
