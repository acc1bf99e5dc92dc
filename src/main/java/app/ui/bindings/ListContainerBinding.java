package app.ui.bindings;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list screen's views: the container shown when the list is empty, and the list.
 */
public final class ListContainerBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public ListContainerBinding(LinearLayout container, RecyclerView recyclerView) {
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
