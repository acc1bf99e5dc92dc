/*
 * Holder for the expand/collapse toggle row of RecordListAdapter in project-select mode. A click
 * flips the adapter's shared expanded flag and swaps the arrow icon. When collapsing, it also
 * removes completed projects from the selection set. It then reports the new state through the
 * adapter's extra field, which must hold a LoadingCallback.
 */
package app.adapters.timeline;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import android.widget.ImageView;

import java.util.HashSet;

import com.torvania.app.R;
import app.model.ProjectToggle;
import app.ui.navigation.LoadingCallback;

public final class NewRecordHolder extends RecyclerView.ViewHolder {

    public final RecordListAdapter adapter;
    public final w2_2 binding;

    public NewRecordHolder(RecordListAdapter recordListAdapter, w2_2 binding) {
        super((FrameLayout) binding.a);
        this.adapter = recordListAdapter;
        this.binding = binding;
        ((LinearLayout) binding.c).setOnClickListener(v -> {
            // The expand state changes only when a callback is set, and it receives the change.
            if (adapter.extra == null) return;
            // The flag is kept on the adapter, not the holder, so onBindViewHolder draws the same
            // arrow when this row is rebound.
            adapter.expanded = !adapter.expanded;
            ((ImageView) binding.b).setImageResource(adapter.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                    : R.drawable.ic_keyboard_arrow_down_black_24dp);
            // Collapsing drops completed projects from the selection before the callback runs.
            if (!adapter.expanded && adapter.getCurrentList() != null) {
                // Entries without a project are skipped, so only project rows can lose their ids;
                // state must be the HashSet of project ids used in this mode.
                for (Object item : adapter.getCurrentList()) {
                    ProjectToggle toggle = (ProjectToggle) item;
                    if (toggle.project != null && toggle.project.isCompleted()) {
                        ((HashSet) adapter.state).remove(toggle.project.getId());
                    }
                }
            }
            ((LoadingCallback) adapter.extra).onLoadingChanged(adapter.expanded);
        });
    }
}
