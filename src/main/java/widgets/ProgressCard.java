package widgets;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torvania.app.R;

/**
 * The views of a goal's progress card (layout include_goal_progress): the period's label, the
 * hint and what is left of it, the tracked and the remaining value, the goal's progress and how
 * far the period has run.
 */
public final class ProgressCard {
    public final View root;
    public final TextView title;
    public final TextView hint;
    public final TextView end;
    public final TextView current;
    public final TextView target;
    public final LinearProgressIndicator progressBar;
    public final LinearProgressIndicator periodBar;

    private ProgressCard(View root) {
        this.root = root;
        title = root.findViewById(R.id.tv_progress_title);
        hint = root.findViewById(R.id.tv_progress_hint);
        end = root.findViewById(R.id.tv_progress_end);
        current = root.findViewById(R.id.tv_progress_current);
        target = root.findViewById(R.id.tv_progress_target);
        progressBar = root.findViewById(R.id.lpi_progress_bar);
        periodBar = root.findViewById(R.id.lpi_period_bar);
    }

    public static ProgressCard bind(View root) {
        return new ProgressCard(root);
    }
}
