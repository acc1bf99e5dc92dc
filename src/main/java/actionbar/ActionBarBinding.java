package actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvania.app.R;

/**
 * The views of a list row with two controls and a title: the root, the first and second control,
 * the title and the clickable row.
 */
public final class ActionBarBinding {
    public final Object rootView;
    public final Object primaryView;
    public final Object secondaryView;
    public final Object titleView;
    public final Object rowLayout;

    public ActionBarBinding(Object rootView, Object primaryView, Object secondaryView, Object titleView,
                            Object rowLayout) {
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.rowLayout = rowLayout;
    }

    /** A task row of a project's tasks list: its completed box, timer chip and name. */
    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.row_project_task, parent, false);
        return new ActionBarBinding(root, root.findViewById(R.id.cb_task_completed),
                root.findViewById(R.id.ccv_task_timer), root.findViewById(R.id.tv_task_name), root);
    }
}
