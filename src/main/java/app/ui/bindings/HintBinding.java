package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

/**
 * A slide holding one text, such as the carousel's discount slide.
 */
public final class HintBinding {
    public final TextView textView;
    public final View root;

    public HintBinding(TextView textView, View root) {
        this.textView = textView;
        this.root = root;
    }
}
