/*
 * Builds a timer card from view_timer_card: the constructor inflates the layout, adds it as a
 * child and looks up each required child by id through ViewFinder. The first id not found makes it
 * throw a NullPointerException naming that id. If every lookup succeeds, the views are packed into
 * a TimerCardBinding, and the public getters and setters read that binding afterwards. setupView
 * runs once at the end of the success path to style the checkbox.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.R;

import app.ui.bindings.TimerCardBinding;
import app.data.ViewFinder;

public class TimerCardView extends FrameLayout {
    /**
     * Assigned only on the constructor's success path. The throw that ends the constructor lets
     * this final field stay unassigned on every failing path, so any instance that exists has a
     * complete binding.
     */
    public final TimerCardBinding binding;

    public TimerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent with attachToRoot false gives the root layout params from
        // this FrameLayout without attaching it; the addView call below does the attaching.
        View root = inflater.inflate(R.layout.view_timer_card, this, false);
        addView(root);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.cd_timer;
        // missingId is updated before each lookup, so a null result falls through the nested ifs
        // to the throw with that view's id still held. For example, if iv_action_start is absent,
        // the message names iv_action_start.
        CountdownChronometerView timer = (CountdownChronometerView) ViewFinder.findChildViewById(R.id.cd_timer, root);
        if (timer != null) {
            missingId = R.id.cl_btn_container;
            // The button container is only checked for presence and is not kept, but its absence
            // still aborts construction.
            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_btn_container, root) != null) {
                // The inflated root itself must be a CardView; any other root type fails here with
                // a ClassCastException instead of the missing-view exception.
                CardView cardView = (CardView) root;
                missingId = R.id.iv_action_resume;
                ImageView resumeIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_action_resume, root);
                if (resumeIcon != null) {
                    missingId = R.id.iv_action_start;
                    ImageView startIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_action_start, root);
                    if (startIcon != null) {
                        missingId = R.id.iv_checkbox;
                        BoostedCheckBox checkBox = (BoostedCheckBox) ViewFinder.findChildViewById(R.id.iv_checkbox, root);
                        if (checkBox != null) {
                            missingId = R.id.ll_action_end;
                            LinearLayout endButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_action_end, root);
                            if (endButton != null) {
                                missingId = R.id.ll_action_pause;
                                LinearLayout pauseButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_action_pause, root);
                                if (pauseButton != null) {
                                    missingId = R.id.ll_action_resume;
                                    LinearLayout resumeButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_action_resume, root);
                                    if (resumeButton != null) {
                                        missingId = R.id.ll_action_skip;
                                        LinearLayout skipButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_action_skip, root);
                                        if (skipButton != null) {
                                            missingId = R.id.ll_action_start;
                                            LinearLayout startButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_action_start, root);
                                            if (startButton != null) {
                                                missingId = R.id.rl_duration_container;
                                                // The duration container is also only checked for
                                                // presence and is not passed to the binding.
                                                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_duration_container, root) != null) {
                                                    missingId = R.id.tv_action_resume;
                                                    TextView resumeText = (TextView) ViewFinder.findChildViewById(R.id.tv_action_resume, root);
                                                    if (resumeText != null) {
                                                        missingId = R.id.tv_action_start;
                                                        TextView startText = (TextView) ViewFinder.findChildViewById(R.id.tv_action_start, root);
                                                        if (startText != null) {
                                                            missingId = R.id.tv_task_name;
                                                            TextView taskName = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, root);
                                                            if (taskName != null) {
                                                                missingId = R.id.tv_timer_project_name;
                                                                TextView projectName = (TextView) ViewFinder.findChildViewById(R.id.tv_timer_project_name, root);
                                                                if (projectName != null) {
                                                                    missingId = R.id.v_delimiter_first;
                                                                    View firstDelimiter = ViewFinder.findChildViewById(R.id.v_delimiter_first, root);
                                                                    if (firstDelimiter != null) {
                                                                        missingId = R.id.v_delimiter_second;
                                                                        View secondDelimiter = ViewFinder.findChildViewById(R.id.v_delimiter_second, root);
                                                                        if (secondDelimiter != null) {
                                                                            // Reached only when all seventeen lookups return
                                                                            // non-null. The two containers are left out, so the
                                                                            // root card and the fifteen views that were kept
                                                                            // make up the sixteen arguments.
                                                                            binding = new TimerCardBinding(timer, cardView, resumeIcon, startIcon, checkBox,
                                                                                    endButton, pauseButton, resumeButton, skipButton,
                                                                                    startButton, resumeText, startText, taskName, projectName,
                                                                                    firstDelimiter, secondDelimiter);
                                                                            // setupView reads binding, so it must come after the
                                                                            // assignment; the return skips the throw below.
                                                                            setupView();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that failed, so the
        // message points at the layout element that is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public CardView getCardView() {
        return binding.cardView;
    }

    /**
     * Returns the binding's stopButton typed as a ViewGroup, so callers can set listeners or
     * visibility without knowing its concrete layout class.
     */
    public ViewGroup getEndButton() {
        return binding.stopButton;
    }

    public ViewGroup getPauseButton() {
        return binding.pauseButton;
    }

    public ViewGroup getResumeButton() {
        return binding.resumeButton;
    }

    public ViewGroup getSkipButton() {
        return binding.skipButton;
    }

    public ViewGroup getStartButton() {
        return binding.startButton;
    }

    public BoostedCheckBox getTaskCheckBoxView() {
        return binding.checkBox;
    }

    public TextView getTaskNameView() {
        return binding.taskName;
    }

    /**
     * Sets a solid color on the card; the Drawable overload replaces the background instead, and
     * whichever of the two is called last wins.
     */
    public void setCardBackground(int color) {
        binding.cardView.setBackgroundColor(color);
    }

    public void setCardBackground(Drawable background) {
        binding.cardView.setBackground(background);
    }

    public void setProjectName(String projectName) {
        binding.projectName.setText(projectName);
    }

    /**
     * Changes only the checked state; both state colors stay white, as set in setupView.
     */
    public void setTaskCheckBox(boolean status) {
        binding.checkBox.setChecked(status);
    }

    /**
     * Passes Color.WHITE as both the unchecked and the checked color, so the checkbox tint looks
     * the same in either state.
     */
    private void setupView() {
        binding.checkBox.setUncheckedColor(Color.WHITE);
        binding.checkBox.setCheckedColor(Color.WHITE);
    }
}
