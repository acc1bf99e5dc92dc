/*
 * Binds the three swipe arrows into the base fragment's list and keeps the fragment so that unbind
 * can clear it. Subclass bindings call this constructor first.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectsBaseFragment_ViewBinding implements Unbinder {

    private ProjectsBaseFragment target;

    public ProjectsBaseFragment_ViewBinding(ProjectsBaseFragment projectsBaseFragment, View view) {
        this.target = projectsBaseFragment;
        // listFilteringNull drops null entries, but the required lookups throw instead of
        // returning null, so the list holds all three arrows.
        projectsBaseFragment.vSwipeArrows = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(view, R.id.iv_arrow1, "field 'vSwipeArrows'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_arrow2, "field 'vSwipeArrows'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_arrow3, "field 'vSwipeArrows'", ImageView.class)});
    }

    @Override
    public void unbind() {
        ProjectsBaseFragment target = this.target;
        // Because target is nulled right after this check, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwipeArrows = null;
    }
}
