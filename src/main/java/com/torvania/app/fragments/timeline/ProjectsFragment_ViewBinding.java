/*
 * Binds the projects screen. The parent binding fills the swipe arrow list and records the target,
 * then this constructor looks up the list, empty-state and button views under the same root.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

public class ProjectsFragment_ViewBinding extends ProjectsBaseFragment_ViewBinding {
    public ProjectsFragment_ViewBinding(ProjectsFragment projectsFragment, View view) {
        // Must run first, because the parent sets the target used by the inherited unbind, which
        // clears only vSwipeArrows.
        super(projectsFragment, view);

        projectsFragment.llNoProjects = Utils.findRequiredViewAsType(view, R.id.ll_no_projects, "field 'llNoProjects'", LinearLayout.class);
        projectsFragment.tvProjects = Utils.findRequiredViewAsType(view, R.id.tv_projects, "field 'tvProjects'", TextView.class);
        projectsFragment.fbAddProject = Utils.findRequiredViewAsType(view, R.id.fb_add_project, "field 'fbAddProject'", FloatingBottomButton.class);
        // findRequiredView returns a plain View with no cast, so any view type with this id is
        // accepted.
        projectsFragment.vEmptyBottom = Utils.findRequiredView(view, R.id.v_empty_bottom, "field 'vEmptyBottom'");
        projectsFragment.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        projectsFragment.rvProjects = Utils.findRequiredViewAsType(view, R.id.rv_projects, "field 'rvProjects'", RecyclerViewContainer.class);
        projectsFragment.vgSwipeContainer = Utils.findRequiredViewAsType(view, R.id.ll_swipe_container, "field 'vgSwipeContainer'", LinearLayout.class);
    }
}
