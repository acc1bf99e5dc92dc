/*
 * Sets each @BindView field of TrackedProjectsPopUp to the view with the matching id inside
 * source, checked against the field's declared type. ButterKnife's findRequiredViewAsType throws
 * when an id is missing, naming the field given in the message string.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ProgressChipView;

public class TrackedProjectsPopUp_ViewBinding implements Unbinder
{
    public TrackedProjectsPopUp_ViewBinding(TrackedProjectsPopUp target, View source)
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
     * This does nothing, so the popup's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {}
}
