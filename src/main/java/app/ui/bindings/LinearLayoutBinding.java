package app.ui.bindings;

import android.widget.LinearLayout;

/**
 * Holds the container of a card options sheet.
 */
public final class LinearLayoutBinding {
    public final LinearLayout layout;

    public LinearLayoutBinding(LinearLayout layout) {
        this.layout = layout;
    }
}
