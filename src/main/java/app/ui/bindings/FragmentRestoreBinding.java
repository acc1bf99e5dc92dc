package app.ui.bindings;

import androidx.core.widget.ContentLoadingProgressBar;

import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

/**
 * The views of fragment_restore that RestoreFragment binds, in the order it passes them: the list's
 * loader, the restore's progress bar and the list of backups.
 */
public final class FragmentRestoreBinding {
    public final DefaultActionBar actionBar;
    public final ContentLoadingProgressBar loader;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerViewContainer recyclerContainer;

    public FragmentRestoreBinding(DefaultActionBar actionBar, ContentLoadingProgressBar loader,
            ContentLoadingProgressBar progressBar, RecyclerViewContainer recyclerContainer) {
        this.actionBar = actionBar;
        this.loader = loader;
        this.progressBar = progressBar;
        this.recyclerContainer = recyclerContainer;
    }
}
