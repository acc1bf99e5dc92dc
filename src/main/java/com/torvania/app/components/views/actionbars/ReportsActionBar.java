/*
 * Inflates the reports action bar layout into this FrameLayout, checks that every required child
 * exists, and wraps the found children in a BuyInAppBinding held in views. Styled attributes then
 * set the back button's visibility and the title's text, size and optional text appearance. When
 * an Activity can be found, the back button is wired to its back handling. The options button and
 * frequency selector start hidden, and the listener setters reveal them later. As a
 * ProgressListener, the bar drives the delimiter's alpha from onProgressChanged, and the remaining
 * public methods each read or write one of the bound children.
 */
package com.torvania.app.components.views.actionbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torvania.app.R;

import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import app.databinding.BuyInAppBinding;
import app.ui.navigation.ProgressListener;

public class ReportsActionBar extends FrameLayout implements ProgressListener {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Assigned once in the constructor and never reassigned; every accessor and setter below goes
     * through it, so it is non-null for any instance that finished construction.
     */
    public final BuyInAppBinding views;

    public ReportsActionBar(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);
        // Inflated without attaching (false) and then added by addView below, so the layout's root
        // becomes the single child of this FrameLayout.
        View _root = LayoutInflater.from(context).inflate(R.layout.view_action_bar_reports, this, false);

        addView(_root);
        // id always holds the view being looked up at that moment, and a null lookup falls through
        // to the end of the constructor, which names that id in the exception. For example, if
        // ib_back and ib_more are found but ll_content_container is not, the message carries the
        // resource name of ll_content_container.
        int id = R.id.ib_back;
        ImageButton backButton = ViewFinder.findView(R.id.ib_back, _root);
        if (backButton != null) {
            id = R.id.ib_more;
            ImageButton optionsButton = ViewFinder.findView(R.id.ib_more, _root);
            if (optionsButton != null) {
                id = R.id.ll_content_container;
                // This container and rl_period_bar are not stored in the binding, but if either is
                // absent, construction still ends with the exception below.
                RelativeLayout llContentContainer = ViewFinder.findView(R.id.ll_content_container, _root);
                if (llContentContainer != null) {
                    id = R.id.ll_period_button;
                    LinearLayout periodButton = ViewFinder.findView(R.id.ll_period_button, _root);
                    if (periodButton != null) {
                        id = R.id.rl_period_bar;
                        RelativeLayout rlPeriodBar = ViewFinder.findView(R.id.rl_period_bar, _root);
                        if (rlPeriodBar != null) {
                            id = R.id.tv_frequency_selector;
                            TextView frequencySelector = ViewFinder.findView(R.id.tv_frequency_selector, _root);
                            if (frequencySelector != null) {
                                id = R.id.tv_period_label;
                                TextView periodLabel = ViewFinder.findView(R.id.tv_period_label, _root);
                                if (periodLabel != null) {
                                    id = R.id.tv_period_selector;
                                    TextView periodSelector = ViewFinder.findView(R.id.tv_period_selector, _root);
                                    if (periodSelector != null) {
                                        id = R.id.tv_title;
                                        TextView title = ViewFinder.findView(R.id.tv_title, _root);
                                        if (title != null) {
                                            id = R.id.v_delimiter;
                                            View delimiter = ViewFinder.findView(R.id.v_delimiter, _root);
                                            if (delimiter != null) {
                                                views = new BuyInAppBinding(
                                                        backButton, optionsButton,
                                                        periodButton, frequencySelector,
                                                        periodLabel, periodSelector, title, delimiter
                                                );

                                                // attrs is null when the view is created from code
                                                // rather than XML; the styled values are then
                                                // skipped and the layout's own defaults remain.
                                                if (attrs != null) {
                                                    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ReportsActionBar, DEFAULT_STYLE, DEFAULT_STYLE);

                                                    // These indexes follow the attribute order of
                                                    // R.styleable.ReportsActionBar. Reordering that
                                                    // styleable changes which value each index reads.
                                                    int backButtonVisibility = ta.getInt(3, View.VISIBLE);
                                                    String titleText = ta.getString(0);
                                                    // Falls back to 29 dp converted to pixels, and the
                                                    // result is applied below with COMPLEX_UNIT_PX so
                                                    // the pixel value is not scaled a second time.
                                                    float titleSize = ta.getDimensionPixelSize(1, (int) AppUtils.dpToPx(getContext(), 29f));
                                                    if (ta.hasValue(2))
                                                        title.setTextAppearance(getContext(), ta.getResourceId(2, R.style.Boosted_Text_Header1));

                                                    backButton.setVisibility(backButtonVisibility);
                                                    // getString returns null when index 0 is unset,
                                                    // which leaves the title empty.
                                                    title.setText(titleText);
                                                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                                                    // The TypedArray must be recycled after its last
                                                    // read, and nothing is read from ta after this
                                                    // point.
                                                    ta.recycle();
                                                }

                                                // If no Activity stands behind the context, the back
                                                // button gets no click listener here and tapping it
                                                // does nothing.
                                                Activity activity = Preconditions.findActivity(context);
                                                if (activity != null) {
                                                    backButton.setOnClickListener(v -> activity.onBackPressed());
                                                }

                                                // Both start hidden whatever the layout says;
                                                // setOnOptionsClickListener and
                                                // setOnFrequencyButtonClickListener are the only
                                                // methods in this class that make them visible
                                                // again.
                                                optionsButton.setVisibility(GONE);
                                                frequencySelector.setVisibility(GONE);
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
        // Reached only when a lookup above returned null; getResourceName turns the last tried id
        // into its resource name for the message.
        String missingId = _root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setTitle(@StringRes int title) {
        // Resolves the string resource and delegates, so both overloads set the title through the
        // same path.
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        ((TextView) views.title).setText(title);
    }

    public void setBackButtonVisibility(int visibility) {
        ((ImageButton) views.backButton).setVisibility(visibility);
    }

    @Override
    public final void onProgressChanged(float progress) {
        ((View) views.delimiter).setAlpha(progress);
    }

    public TextView getFrequencySelector() {
        return (TextView) views.frequencySelector;
    }

    public TextView getPeriodLabel() {
        return (TextView) views.periodLabel;
    }

    public void setPeriodLabelText(@StringRes int text) {
        ((TextView) views.periodLabel).setText(text);
    }

    public void setPeriodLabelText(String text) {
        ((TextView) views.periodLabel).setText(text);
    }

    public TextView getPeriodSelector() {
        return (TextView) views.periodSelector;
    }

    public void setPeriodSelectorText(String text) {
        ((TextView) views.periodSelector).setText(text);
    }

    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) views.optionsButton).setVisibility(VISIBLE);
        ((ImageButton) views.optionsButton).setOnClickListener(listener);
    }

    public void setOnFrequencyButtonClickListener(OnClickListener listener) {
        ((TextView) views.frequencySelector).setOnClickListener(listener);
        ((TextView) views.frequencySelector).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnPeriodButtonClickListener(OnClickListener listener) {
        ((LinearLayout) views.periodButton).setOnClickListener(listener);
    }
}
