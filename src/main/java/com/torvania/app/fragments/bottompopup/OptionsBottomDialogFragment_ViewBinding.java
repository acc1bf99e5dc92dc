/*
 * Binds every @BindView field of OptionsBottomDialogFragment from the inflated sheet: the plain
 * header, the project header, the task header, the floating action button and the options
 * container. Each lookup uses ButterKnife's findRequiredViewAsType, which casts to the field's
 * type and throws with the field name when the id is missing. The header groups are bound as
 * ViewGroup, so the layout may use any ViewGroup for them.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class OptionsBottomDialogFragment_ViewBinding implements Unbinder
{
    public OptionsBottomDialogFragment_ViewBinding(OptionsBottomDialogFragment target, View source)
    {
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        target.rlProjectHeader = Utils.findRequiredViewAsType(source,
            R.id.rl_project_header, "field 'rlProjectHeader'", ViewGroup.class);
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llTaskHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_header, "field 'llTaskHeader'", ViewGroup.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        // The action button is bound as FloatingBottomButton, so the layout must use that class
        // for fb_action.
        target.fbActionButton = Utils.findRequiredViewAsType(source, R.id.fb_action, "field 'fbActionButton'", FloatingBottomButton.class);
        target.llOptionsContainer = Utils.findRequiredViewAsType(source,
            R.id.ll_options_menu_container, "field 'llOptionsContainer'", LinearLayout.class);
    }

    /**
     * Unbinding is a no-op, and the fragment's fields keep their views.
     */
    @Override
    public void unbind() {}
}
