/*
 * Carries the views of a timer card in final fields, set once from constructor arguments; none of
 * them is looked up or changed here.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;

/**
 * The views of view_timer_card that TimerCardView keeps, in its constructor's order. The first
 * delimiter stands before the skip button, the second before the end button.
 */
public final class TimerCardBinding {
    /**
     * The countdown view of the card. It is the only field of its type, as are cardView and
     * checkBox, so these three cannot be passed in each other's place.
     */
    public final CountdownChronometerView countdown;
    public final CardView cardView;
    public final ImageView resumeIcon;
    public final ImageView startIcon;
    public final BoostedCheckBox checkBox;
    public final LinearLayout stopButton;
    public final LinearLayout pauseButton;
    public final LinearLayout resumeButton;
    public final LinearLayout skipButton;
    public final LinearLayout startButton;
    public final TextView resumeText;
    public final TextView startText;
    public final TextView taskName;
    public final TextView projectName;
    public final View skipSpacer;
    public final View stopSpacer;

    /**
     * Takes sixteen arguments and stores them as given, with no null checks. Many share a type:
     * five LinearLayout buttons, four TextViews, two ImageViews and two Views. Swapping two
     * arguments of one type still compiles and leaves, for example, pauseButton holding the view
     * meant for resumeButton. Callers must pass the arguments in this exact order.
     */
    public TimerCardBinding(CountdownChronometerView countdown, CardView cardView,
                            ImageView resumeIcon, ImageView startIcon, BoostedCheckBox checkBox,
                            LinearLayout stopButton, LinearLayout pauseButton,
                            LinearLayout resumeButton, LinearLayout skipButton,
                            LinearLayout startButton, TextView resumeText, TextView startText,
                            TextView taskName, TextView projectName, View skipSpacer,
                            View stopSpacer) {
        this.countdown = countdown;
        this.cardView = cardView;
        this.resumeIcon = resumeIcon;
        this.startIcon = startIcon;
        this.checkBox = checkBox;
        this.stopButton = stopButton;
        this.pauseButton = pauseButton;
        this.resumeButton = resumeButton;
        this.skipButton = skipButton;
        this.startButton = startButton;
        this.resumeText = resumeText;
        this.startText = startText;
        this.taskName = taskName;
        this.projectName = projectName;
        this.skipSpacer = skipSpacer;
        this.stopSpacer = stopSpacer;
    }
}
