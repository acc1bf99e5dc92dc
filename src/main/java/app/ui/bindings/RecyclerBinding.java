package app.ui.bindings;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view of a screen whose layout is one list (the goal lists by state).
 */
public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
