/*
 * Holds one project row of a ProjectListAdapter. At construction the image in
 * binding.secondaryView gets a white stroke 3dp wide, and a tap on the row passes that row's
 * project to adapter.projectListener.
 */
package app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppUtils;
import actionbar.ActionBarBinding;

import com.torvania.app.R;
import app.model.ProjectToggle;

public final class ProjectColorHolder extends RecyclerView.ViewHolder {

    public final ProjectListAdapter adapter;
    public final ActionBarBinding binding;

    public ProjectColorHolder(ProjectListAdapter adapter, ActionBarBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        Context context = itemView.getContext();
        // The converted width is truncated to whole pixels by the cast.
        int strokeWidth = (int) AppUtils.dpToPx(context, 3);
        int strokeColor = context.getColor(R.color.white);
        ((GradientDrawable) ((ImageView) binding.secondaryView).getDrawable()).setStroke(strokeWidth, strokeColor);
        // Rows without a project, or without a position while being removed, report nothing.
        ((RelativeLayout) binding.rowLayout).setOnClickListener(v -> {
            // The listener is checked before the lookup, so with none set no item is read.
            if (adapter.projectListener != null && getLayoutPosition() != -1) {
                ProjectToggle toggle = (ProjectToggle) adapter.getItem(getLayoutPosition());
                if (toggle != null && toggle.project != null) adapter.projectListener.onItemClick(toggle.project);
            }
        });
    }
}
