/*
 * Sets each @BindView field of TrackedTasksPopUp from the view with the same id under source, cast
 * to the field's type. ButterKnife's findRequiredViewAsType throws when an id is absent, and uses
 * the quoted field name in its error message.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ProgressChipView;

public class TrackedTasksPopUp_ViewBinding implements Unbinder
{
    public TrackedTasksPopUp_ViewBinding(TrackedTasksPopUp target, View source)
    {
        target.vgPopupContent = Utils.findRequiredViewAsType(source, R.id.ll_popup_content, "field 'vgPopupContent'", ViewGroup.class);
        target.tvValueDescription = Utils.findRequiredViewAsType(source,
            R.id.tv_value_description, "field 'tvValueDescription'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.vgProgressContainer = Utils.findRequiredViewAsType(source,
            R.id.rl_progress_container, "field 'vgProgressContainer'", ViewGroup.class);
        target.pcvAvgProgress = Utils.findRequiredViewAsType(source, R.id.progress_chip, "field 'pcvAvgProgress'", ProgressChipView.class);
        target.tvPreviousPeriod = Utils.findRequiredViewAsType(source, R.id.tv_previous_period, "field 'tvPreviousPeriod'", TextView.class);
    }

    /**
     * This is empty, so the bound fields are not cleared and still point at the views.
     */
    @Override
    public void unbind() {}
}
