package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.R;
import com.torvania.app.fragments.ItemClickListener;

import app.ui.swipe.SwipeAction;

public final class TaskViewHolder extends RecyclerView.ViewHolder implements SwipeAction {
    public final w2_2 binding;
    public final ProjectPickAdapter adapter;
    /**
     * count is returned as the swipe background colour, so whatever sets it must store a colour
     * int.
     */
    public int count;

    public TaskViewHolder(ProjectPickAdapter adapter, w2_2 binding) {
        super((RelativeLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        RelativeLayout view = (RelativeLayout) binding.d;
        // The root is a RelativeLayout, but clicks are taken on a child view and reported with
        // action code 6.
        view.setOnClickListener(new ItemClickListener(this,
                6));
    }

    @Override
    public int getSwipeBackgroundColor() {
        return count;
    }

    @Override
    public int getIcon() {
        return R.drawable.card_checkbox_white;
    }

    @Override
    public int getText() {
        return R.string.tasks;
    }
}
