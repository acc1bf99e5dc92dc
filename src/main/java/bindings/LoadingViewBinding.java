package bindings;

import android.widget.LinearLayout;

/**
 * The loading indicator of a list (its root view).
 */
public final class LoadingViewBinding {
    public final LinearLayout root;

    public LoadingViewBinding(LinearLayout root) {
        this.root = root;
    }
}
