package app.ui.bindings;

import android.widget.LinearLayout;

/**
 * Views of the app menu sheet: the container its items are drawn into.
 */
public final class ButtonLayoutBinding {
    public final LinearLayout container;

    public ButtonLayoutBinding(LinearLayout container) {
        this.container = container;
    }
}
