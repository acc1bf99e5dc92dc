package app.ui.bindings;

import android.widget.TextView;

/**
 * Views of the first-day-of-week sheet: the Monday row, then the two weekend rows.
 */
public final class LabelPairBinding {
    public final TextView leadingLabel;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public LabelPairBinding(TextView leadingLabel, TextView firstLabel, TextView secondLabel) {
        this.leadingLabel = leadingLabel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
