package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Views of the main screen: its root, the frame that holds the bottom bar and the placeholder
 * that keeps the content clear of it.
 */
public final class ContainerBinding {
    public final RelativeLayout root;
    public final FrameLayout frame;
    public final View contentView;

    public ContainerBinding(RelativeLayout root, FrameLayout frame, View contentView) {
        this.root = root;
        this.frame = frame;
        this.contentView = contentView;
    }
}
