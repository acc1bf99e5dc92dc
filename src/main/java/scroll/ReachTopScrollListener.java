package scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.components.views.containers.RecyclerViewContainer;

import app.ui.navigation.ProgressListener;

/**
 * Tells the listener 0 when the list comes back to its top and 1 when it leaves it, each once per
 * crossing (the container keeps which one was told last).
 */
public final class ReachTopScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewContainer container;
    public final ProgressListener listener;

    public ReachTopScrollListener(RecyclerViewContainer container, ProgressListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
        if (atTop && !container.reachTopNotified) {
            container.reachTopNotified = true;
            listener.onProgressChanged(0);
        } else if (!atTop && container.reachTopNotified) {
            container.reachTopNotified = false;
            listener.onProgressChanged(1);
        }
    }
}
