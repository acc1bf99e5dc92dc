package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the customer care issue sheet: the purchases option and the default option.
 */
public final class HintBinding {
    public final TextView textView;
    public final View defaultOption;

    public HintBinding(TextView textView, View defaultOption) {
        this.textView = textView;
        this.defaultOption = defaultOption;
    }
}
