package databinding;

import android.view.View;

/**
 * Views of an action bar layout: the back and options buttons and three bar-specific views
 * (content, secondary, tertiary) in the order the bars pass them.
 */
public final class ActionBarBinding {
    public final View backButton;
    public final View moreButton;
    public final View contentView;
    public final View secondaryView;
    public final View tertiaryView;

    public ActionBarBinding(View backButton, View moreButton, View contentView, View secondaryView, View tertiaryView) {
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }
}
