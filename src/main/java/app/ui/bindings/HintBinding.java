package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

/**
 * Two views: the customer care issue sheet's purchases option and default option, or the
 * subscription carousel's discount text and slide.
 */
public final class HintBinding {
    public final TextView textView;
    public final View defaultOption;

    public HintBinding(TextView textView, View defaultOption) {
        this.textView = textView;
        this.defaultOption = defaultOption;
    }
}
