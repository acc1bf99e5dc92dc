/*
 * Looks up the views of fragment_tasks once in bind and exposes each view under one or more field
 * names. Where one line assigns several fields, they all hold the same view object, so code that
 * reads either name sees the same state and the same listeners.
 */
package ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

/**
 * The views of fragment_tasks. The timeline's tasks sheet and the task picker name some views
 * differently; those names are the same views.
 */
public final class FragmentTasksBinding {
    public final LinearLayout emptyLayout, emptyStateContainer;
    public final RelativeLayout taskListLayout, loadingLayout, taskListContainer;
    public final RelativeLayout projectInfoLayout, errorLayout, projectHeader;
    public final RecyclerView taskRecyclerView, tasksList;
    public final FloatingBottomButton addButton, addTaskButton;
    public final ImageButton backButton;
    public final ImageView projectColorIcon, projectColorView;
    public final TextView projectNameView;
    public final View hintView, emptyStateBackground;

    private FragmentTasksBinding(View view) {
        // Each chained line calls findViewById once and assigns that one result to every name on
        // the line. The view is cast to the declared type, so the layout's view must fit it.
        emptyLayout = emptyStateContainer = view.findViewById(R.id.ll_no_tasks);
        taskListLayout = loadingLayout = taskListContainer = view.findViewById(R.id.rl_dialog_content);
        projectInfoLayout = errorLayout = projectHeader = view.findViewById(R.id.rl_project_header);
        taskRecyclerView = tasksList = view.findViewById(R.id.rv_tasks);
        addButton = addTaskButton = view.findViewById(R.id.fb_add_task);
        backButton = view.findViewById(R.id.ib_back);
        projectColorIcon = projectColorView = view.findViewById(R.id.iv_color);
        projectNameView = view.findViewById(R.id.tv_name);
        hintView = emptyStateBackground = view.findViewById(R.id.v_empty_bottom);
    }

    /**
     * The private constructor makes bind the only way to build the binding. No field is checked
     * for null, so an id missing from the inflated layout leaves its fields null.
     */
    public static FragmentTasksBinding bind(View view) {
        return new FragmentTasksBinding(view);
    }
}
