/*
 * A plain holder of eight views, each set once by the constructor and never reassigned; it looks
 * nothing up and checks nothing, so whatever view or null the caller passes is what its readers
 * get.
 */
package app.databinding;

import android.view.View;

/**
 * Views of the reports action bar (view_action_bar_reports) that ReportsActionBar keeps.
 */
public final class BuyInAppBinding {
    public final View backButton;
    public final View optionsButton;
    public final View periodButton;
    public final View frequencySelector;
    public final View periodLabel;
    public final View periodSelector;
    public final View title;
    public final View delimiter;

    /**
     * The arguments follow the order of the fields and are all typed View, so two swapped
     * arguments still compile.
     */
    public BuyInAppBinding(View backButton, View optionsButton, View periodButton, View frequencySelector,
                           View periodLabel, View periodSelector, View title, View delimiter) {
        this.backButton = backButton;
        this.optionsButton = optionsButton;
        this.periodButton = periodButton;
        this.frequencySelector = frequencySelector;
        this.periodLabel = periodLabel;
        this.periodSelector = periodSelector;
        this.title = title;
        this.delimiter = delimiter;
    }
}
