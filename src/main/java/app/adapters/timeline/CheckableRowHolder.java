package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import tasks.FragmentTasksBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.fragments.ItemClickListener;
import com.google.firebase.functions.c_2;

/**
 * Holder for SectionAdapter rows. The row click listener and the checkbox listener both capture
 * this holder, so they read the adapter and position through it.
 */
public final class CheckableRowHolder extends RecyclerView.ViewHolder {

    public final SectionAdapter adapter;
    public final FragmentTasksBinding binding;

    public CheckableRowHolder(SectionAdapter adapter, FragmentTasksBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.rowLayout).setOnClickListener(new ItemClickListener(this, 9));
        ((BoostedCheckBox) binding.checkBox).setOnCheckedChangeListener(new c_2(this, 21));
    }
}
