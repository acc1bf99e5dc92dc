/*
 * Binds the pick-project bottom sheet, which uses the same layout ids as the projects screen. The
 * parent binding fills the swipe arrow list and keeps the target, then this constructor looks up
 * the remaining views under the same root.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.fragments.timeline.ProjectsBaseFragment_ViewBinding;

public class PickProjectBottomSheetFragment_ViewBinding extends ProjectsBaseFragment_ViewBinding {
    public PickProjectBottomSheetFragment_ViewBinding(PickProjectBottomSheetFragment pickProjectBottomSheetFragment, View view) {
        // Runs first so the arrow list is set and the inherited unbind has a target; that
        // inherited unbind clears only vSwipeArrows.
        super(pickProjectBottomSheetFragment, view);

        pickProjectBottomSheetFragment.llNoProjects = Utils.findRequiredViewAsType(view, R.id.ll_no_projects, "field 'llNoProjects'", LinearLayout.class);
        pickProjectBottomSheetFragment.tvProjects = Utils.findRequiredViewAsType(view, R.id.tv_projects, "field 'tvProjects'", TextView.class);
        pickProjectBottomSheetFragment.fbAddProject = Utils.findRequiredViewAsType(view, R.id.fb_add_project, "field 'fbAddProject'", FloatingBottomButton.class);
        // Kept as a plain View because findRequiredView does no type check.
        pickProjectBottomSheetFragment.vEmptyBottom = Utils.findRequiredView(view, R.id.v_empty_bottom, "field 'vEmptyBottom'");
        pickProjectBottomSheetFragment.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        // rvProjects is a RecyclerViewContainer, so the view with the rv_projects id in the layout
        // must be of that class.
        pickProjectBottomSheetFragment.rvProjects = Utils.findRequiredViewAsType(view, R.id.rv_projects, "field 'rvProjects'", RecyclerViewContainer.class);
        pickProjectBottomSheetFragment.vgSwipeContainer = Utils.findRequiredViewAsType(view, R.id.ll_swipe_container, "field 'vgSwipeContainer'", LinearLayout.class);
    }
}
