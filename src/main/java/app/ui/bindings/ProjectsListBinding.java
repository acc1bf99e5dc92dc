/*
 * Looks up the projects list views once under the given view and keeps them in final fields.
 * Several fields are second names for one view, so each screen that uses this layout can keep its
 * own names.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

/**
 * The views of fragment_projects. The timeline's projects sheet and the project picker name some
 * views differently; those names are the same views.
 */
public final class ProjectsListBinding {
    public final ImageView arrow1, arrow2, arrow3;
    public final LinearLayout noProjectsLayout, emptyLayout, emptyContainer;
    public final RelativeLayout contentLayout, projectsList;
    public final RecyclerViewContainer projectsContainer;
    public final FloatingBottomButton addProjectButton;
    public final LinearLayout progressLayout, contentContainer;
    public final TextView projectsHeader, projectsTitle, divider;
    public final View footerHint, emptyMessage;

    /**
     * Ten lookups fill seventeen fields. Each chained assignment stores one result in every field
     * on its left, so emptyLayout and emptyContainer are the same object as noProjectsLayout, and
     * a change made through one name shows through all of them.
     */
    private ProjectsListBinding(View view) {
        arrow1 = view.findViewById(R.id.iv_arrow1);
        arrow2 = view.findViewById(R.id.iv_arrow2);
        arrow3 = view.findViewById(R.id.iv_arrow3);
        noProjectsLayout = emptyLayout = emptyContainer = view.findViewById(R.id.ll_no_projects);
        contentLayout = projectsList = view.findViewById(R.id.rl_content);
        projectsContainer = view.findViewById(R.id.rv_projects);
        addProjectButton = view.findViewById(R.id.fb_add_project);
        progressLayout = contentContainer = view.findViewById(R.id.ll_swipe_container);
        projectsHeader = projectsTitle = divider = view.findViewById(R.id.tv_projects);
        footerHint = emptyMessage = view.findViewById(R.id.v_empty_bottom);
    }

    /**
     * Every call makes a new binding with fresh lookups. The view passed in is not kept; only
     * these fields reach the layout.
     */
    public static ProjectsListBinding bind(View view) {
        return new ProjectsListBinding(view);
    }
}
