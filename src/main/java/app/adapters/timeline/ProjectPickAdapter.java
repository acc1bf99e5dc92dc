/*
 * Shows a paged list of ProjectToggle items as toggle rows, project rows or a fallback carousel
 * row. getItemViewType maps each item to type 0, 1 or 2, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it according to the holder's type. The expanded field is
 * shared state: toggle rows draw their arrow from it on every bind, so setting it and rebinding
 * changes every toggle row.
 */
package app.adapters.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.w2_2;
import androidx.paging.PagedListAdapter;

import com.torvania.app.R;
import app.data.ViewFinder;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import com.torvania.app.fragments.timers.PickProjectListener;
import app.model.ProjectToggle;


public final class ProjectPickAdapter extends PagedListAdapter<ProjectToggle, RecyclerView.ViewHolder> {

    public PickProjectListener pickListener;
    public PickProjectListener expandListener;
    public boolean expanded;

    /**
     * The caller supplies the DiffUtil callback that PagedListAdapter uses to compare old and new
     * pages.
     */
    public ProjectPickAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public ProjectToggle getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        ProjectToggle item = getItem(position);
        // Placeholders map to type 0, the carousel fallback.
        if (item == null) {
            return 0;
        }
        // toggle is tested before project, so an item with both becomes a toggle row, and an item
        // with neither falls to type 0.
        if (item.toggle != null) {
            return 1;
        } else if (item.project != null) {
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType)
    {
        // default falls into case 0, so any unknown type also gets a CarouselViewHolder.
        switch (viewType) {
            case 1:
                return new CalendarViewHolder(this,
                        ViewFinder.inflateToggleRow(LayoutInflater.from(parent.getContext()),
                                parent));
            case 2: {
                // attachToRoot is false because RecyclerView adds the row to its parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_project, parent, false);
                // missingId follows the view being looked up, so the exception below names the
                // first required child that is absent.
                int missingId = R.id.iv_project_color;
                ImageView color = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                if (color != null) {
                    missingId = R.id.tv_project_name;
                    TextView projectName = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                    if (projectName != null) {
                        RelativeLayout layout = (RelativeLayout) view;
                        // The root RelativeLayout is passed both as the first and as the last
                        // binding argument.
                        return new TaskViewHolder(this,
                                new w2_2(layout, color, projectName, layout));
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            default:
            case 0:
                return new CarouselViewHolder(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        ProjectToggle item = getItem(position);
        // A placeholder item binds nothing, and type 0 rows have nothing to fill.
        if (item != null) {
            switch (holder.getItemViewType()) {
                default:
                case 0:
                    break;
                case 1:
                    CalendarViewHolder calendarVH = (CalendarViewHolder) holder;
                    w2_2 calendarBinding = calendarVH.binding;
                    ImageView indicator
                            = (ImageView) calendarBinding.b;
                    // Redrawing the arrow from expanded on every bind keeps recycled toggle rows
                    // in step with the shared flag.
                    indicator.setImageResource(
                            expanded
                                    ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                    : R.drawable.ic_keyboard_arrow_down_black_24dp);
                    break;
                case 2:
                    TaskViewHolder taskVH = (TaskViewHolder) holder;
                    w2_2 taskBinding = taskVH.binding;
                    Project project = item.project;
                    TextView projectName
                            = (TextView) taskBinding.c;
                    projectName.setText(project.getName());
                    ImageView color
                            = (ImageView) taskBinding.b;
                    // The project's colour tints the iv_project_color image.
                    color.setColorFilter(project.getColor());
                    taskVH.count = project.getColor();
                    break;
            }
        }
    }
}
