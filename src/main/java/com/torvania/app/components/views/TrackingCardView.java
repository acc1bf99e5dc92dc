/*
 * Builds a tracking card from view_tracking_card: the constructor inflates and attaches the
 * layout, looks up each required child by id, and throws a NullPointerException naming the first
 * id not found. The views it finds go into a y3_2 binding, and the accessors and setters read its
 * fields back with casts. Before returning, the constructor hides the project color image and
 * makes the checkbox white in both states. It then shows or hides the total duration and its
 * delimiter together, based on a styled attribute.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.cardview.widget.CardView;

import com.torvania.app.R;

import app.data.ViewFinder;

public class TrackingCardView extends FrameLayout {
    /**
     * Set only on the constructor's success path. The accessors cast its fields to concrete view
     * types, so a field holding a different type fails with a ClassCastException at the call.
     */
    public final y3_2 binding;

    public TrackingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as the parent for layout params but not attached; the addView call
        // below attaches it.
        View root = inflater.inflate(R.layout.view_tracking_card, this, false);
        addView(root);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.btn_action;
        // missingId is set before each lookup, so a null result falls through to the throw
        // carrying that view's id. For example, a missing lcv_duration produces a message naming
        // lcv_duration.
        TextView buttonView = (TextView) ViewFinder.findChildViewById(R.id.btn_action, root);
        if (buttonView != null) {
            // The root is cast to CardView only after the first lookup succeeds; a root of any
            // other type throws a ClassCastException here.
            CardView cardView = (CardView) root;
            missingId = R.id.iv_card_project_color;
            ImageView projectColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_card_project_color, root);
            if (projectColor != null) {
                missingId = R.id.iv_checkbox;
                BoostedCheckBox checkBox = (BoostedCheckBox) ViewFinder.findChildViewById(R.id.iv_checkbox, root);
                if (checkBox != null) {
                    missingId = R.id.lcv_duration;
                    LabeledChronometerView duration = (LabeledChronometerView) ViewFinder.findChildViewById(R.id.lcv_duration, root);
                    if (duration != null) {
                        missingId = R.id.ll_card_bg;
                        // ll_card_bg, rl_duration_container and rl_project_container are required
                        // but only checked for presence; none of them goes into the binding.
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_card_bg, root) != null) {
                            missingId = R.id.rl_duration_container;
                            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_duration_container, root) != null) {
                                missingId = R.id.rl_project_container;
                                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_project_container, root) != null) {
                                    missingId = R.id.tv_task_name;
                                    TextView taskName = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, root);
                                    if (taskName != null) {
                                        missingId = R.id.tv_total_duration;
                                        TextView totalDuration = (TextView) ViewFinder.findChildViewById(R.id.tv_total_duration, root);
                                        if (totalDuration != null) {
                                            missingId = R.id.tv_tracking_project_name;
                                            TextView projectName = (TextView) ViewFinder.findChildViewById(R.id.tv_tracking_project_name, root);
                                            if (projectName != null) {
                                                missingId = R.id.v_delimiter;
                                                View delimiter = ViewFinder.findChildViewById(R.id.v_delimiter, root);
                                                if (delimiter != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // root card and the eight views that were kept make
                                                    // up the nine arguments.
                                                    binding = new y3_2(cardView, projectColor, buttonView, checkBox, duration, taskName,
                                                            projectName, totalDuration, delimiter);
                                                    // The project color image starts GONE, so it takes
                                                    // no space until it is made visible.
                                                    projectColor.setVisibility(GONE);
                                                    // Using white for both unchecked and checked keeps
                                                    // the checkbox tint the same in either state.
                                                    checkBox.setUncheckedColor(Color.WHITE);
                                                    checkBox.setCheckedColor(Color.WHITE);

                                                    // get attributes
                                                    if (attrs != null) {
                                                        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TrackingCardView, 0, 0);
                                                        // The boolean at index 0 of the TrackingCardView
                                                        // styleable defaults to false, so a card declared
                                                        // without it hides both the total duration and the
                                                        // delimiter. With null attrs this block is skipped
                                                        // and both keep their layout visibility.
                                                        if (typedArray.getBoolean(0, false)) {
                                                            totalDuration.setVisibility(VISIBLE);
                                                            delimiter.setVisibility(VISIBLE);
                                                        } else {
                                                            totalDuration.setVisibility(GONE);
                                                            delimiter.setVisibility(GONE);
                                                        }
                                                        // Recycling hands the TypedArray back, so it must
                                                        // come after the last read.
                                                        typedArray.recycle();
                                                    }
                                                    // Returning here skips the missing-view throw below.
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
        // Reached from any failed lookup, with missingId holding the id that was being looked up
        // when it failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TextView getButtonView() {
        return (TextView) binding.c;
    }

    public CardView getCardView() {
        return (CardView) binding.a;
    }

    public LabeledChronometerView getDurationView() {
        return (LabeledChronometerView) binding.e;
    }

    public TextView getProjectNameView() {
        return (TextView) binding.g;
    }

    public BoostedCheckBox getTaskCheckBoxView() {
        return (BoostedCheckBox) binding.d;
    }

    public TextView getTaskNameView() {
        return (TextView) binding.f;
    }

    /**
     * Takes a string resource id; the String overload below sets literal text on the same view.
     */
    public void setButtonText(int text) {
        ((TextView) binding.c).setText(text);
    }

    public void setButtonText(String text) {
        ((TextView) binding.c).setText(text);
    }

    public void setCardBackground(Drawable background) {
        ((CardView) binding.a).setBackground(background);
    }

    public void setCardBackground(int color) {
        ((CardView) binding.a).setBackgroundColor(color);
    }

    /**
     * Passes base unchanged to setBase on the LabeledChronometerView, with no conversion here.
     */
    public void setDuration(long base) {
        ((LabeledChronometerView) binding.e).setBase(base);
    }

    /**
     * Tints binding.b with the color and then sets it VISIBLE, so one call both colors and shows
     * that image.
     */
    public void setProjectColor(int color) {
        ((ImageView) binding.b).setColorFilter(color);
        ((ImageView) binding.b).setVisibility(VISIBLE);
    }

    /**
     * Resource id overload; setText resolves the string itself.
     */
    public void setProjectName(int projectName) {
        ((TextView) binding.g).setText(projectName);
    }

    public void setProjectName(String projectName) {
        ((TextView) binding.g).setText(projectName);
    }

    /**
     * Changes only the checked state; both state colors were set to white in the constructor.
     */
    public void setTaskCheckBox(boolean status) {
        ((BoostedCheckBox) binding.d).setChecked(status);
    }

    public void setTaskName(String taskName) {
        ((TextView) binding.f).setText(taskName);
    }
}
