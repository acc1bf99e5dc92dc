/*
 * Pages ProjectToggle items into three row types: a toggle header (1), a project row with a color
 * and a selection mark (2), and a CarouselViewHolder (0) for null items or items with neither
 * field. onCreateViewHolder builds each row from its type, requiring all four children of the
 * project layout, and onBindViewHolder fills it from the item at that position. The selected
 * project's highlight depends on highlightSelected and selectedId, and the header arrow depends on
 * expanded; these are read only at bind time, so a change shows on rows that are bound afterwards.
 */
package app.adapters.timeline;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.w2_2;

import app.data.ViewFinder;
import app.model.ProjectSettings;
import app.model.ProjectToggle;
import actionbar.ActionBarBinding;
import app.ui.navigation.LoadingCallback;
import androidx.paging.PagedListAdapter;

import com.torvania.app.R;
import com.torvania.app.fragments.project.SelectProjectListener;
import com.torvania.app.fragments.promo.CarouselViewHolder;

public final class ProjectListAdapter extends PagedListAdapter {

    public LoadingCallback colorListener;
    public boolean expanded;
    /**
     * Boxed id of the project to mark; it is compared with equals, so null matches no project.
     */
    public Long selectedId;
    /**
     * Marking happens only while this is true, whatever selectedId holds.
     */
    public boolean highlightSelected;
    /**
     * Read by ProjectColorHolder when a project row is tapped.
     */
    public SelectProjectListener projectListener;

    public ProjectListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public Object getItem(int position) {
        // Re-exposed as public so ProjectColorHolder can read the item at its position; null when
        // that page is not loaded.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with toggle set is type 1 even if project is also set; one with only
        // project is 2; a null item or one with neither is 0.
        ProjectToggle item = (ProjectToggle) getItem(position);
        if (item == null) {
            return 0;
        }
        if (item.toggle != null) {
            return 1;
        } else if (item.project != null) {
            return 2;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectToggle item = (ProjectToggle) getItem(position);
        // A null item binds nothing.
        if (item == null) {
            return;
        }
        // The holder's type, not the item's current fields, picks the branch, so each cast matches
        // the holder built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 2:
                ProjectColorHolder viewHolder = (ProjectColorHolder) holder;
                ActionBarBinding binding = viewHolder.binding;
                ProjectSettings project = item.project;
                ((TextView) binding.titleView).setText(project.getName());

                ImageView color = (ImageView) binding.primaryView;
                ImageView selected = (ImageView) binding.secondaryView;
                TextView name = (TextView) binding.titleView;

                color.setColorFilter(project.getColor());

                // Only the row whose id equals selectedId, and only with highlightSelected on,
                // gets a tinted, visible mark and a bold name. Every other row is reset to a
                // hidden mark and normal weight, because a recycled row may still carry the
                // highlight.
                if (highlightSelected && project.getId().equals(selectedId)) {
                    selected.setColorFilter(project.getColor());
                    name.setTextColor(name.getContext().getColor(R.color.main_text1));
                    name.setTypeface(null, Typeface.BOLD);
                    selected.setVisibility(View.VISIBLE);
                } else {
                    name.setTextColor(name.getContext().getColor(R.color.main_text1));
                    selected.setVisibility(View.INVISIBLE);
                    name.setTypeface(null, Typeface.NORMAL);
                }

                break;
            case 1:
                // The arrow image follows expanded on each bind.
                CalendarSlotViewHolder calendarSlotViewHolder = (CalendarSlotViewHolder) holder;
                ((ImageView) calendarSlotViewHolder.binding.b).setImageResource(
                        expanded
                                ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                : R.drawable.ic_keyboard_arrow_down_black_24dp);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 0 and any unknown type get a CarouselViewHolder.
            default:
                Context context = parent.getContext();
                return new CarouselViewHolder(context);

            case 1:
                w2_2 binding = ViewFinder.inflateToggleRow(LayoutInflater
                        .from(parent.getContext()), parent);
                return new CalendarSlotViewHolder(this, binding);
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent, false);
                // The children are looked up in turn, and missingId names the one being sought, so
                // the exception reports the first one absent. The color frame is only checked for
                // presence and is not kept.
                int missingId = R.id.fl_project_color;
                if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_project_color, view) != null) {
                    missingId = R.id.iv_project_color;
                    ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                    if (colorView != null) {
                        missingId = R.id.iv_project_selected;
                        ImageView selectedView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_selected, view);
                        if (selectedView != null) {
                            missingId = R.id.tv_project_name;
                            TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                            if (nameView != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                // The binding is built by hand from the checked views, with the
                                // root in both its first and last slots.
                                return new ProjectColorHolder(
                                        this, new ActionBarBinding(root, colorView, selectedView, nameView, root));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
        }
    }

}
