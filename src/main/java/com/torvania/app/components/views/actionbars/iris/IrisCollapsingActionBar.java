/*
 * Builds a collapsing app bar in which the large header sits in a collapse container and a
 * separate background view and delimiter respond to scrolling. The constructor inflates the layout
 * into this AppBarLayout, checks each required child and stores the children in views. It then
 * applies XML attributes for background color, header text and back-button visibility, and
 * registers an AppBarOffsetListener with a 35 dp distance. The background view starts at alpha 0,
 * and the options button stays hidden until setOnOptionsClickListener is called. setActionBarText
 * writes one text into two header views and gives short texts the larger size.
 */
package com.torvania.app.components.views.actionbars.iris;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.y3_2;

import com.torvania.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.appbar.AppBarOffsetListener;
import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import app.ui.navigation.DebouncedClickListener;

public class IrisCollapsingActionBar extends AppBarLayout {

    public static final int DEFAULT_STYLE = 0;

    public final y3_2 views;

    public IrisCollapsingActionBar(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);

        // Because this bar is passed as the root, View.inflate attaches the layout and returns
        // this bar, so each lookup below searches this view's own tree.
        View _root = inflate(getContext(), R.layout.iris_collapsing_action_bar, this);
        // id tracks the current lookup so that the exception at the end names the first child that
        // was not found.
        int id = R.id.ctl_collapsing_action_bar;
        CollapsingToolbarLayout mainView = ViewFinder.findView(R.id.ctl_collapsing_action_bar, _root);
        if (mainView != null) {
            id = R.id.ib_action_bar_back;
            ImageButton backButton = ViewFinder.findView(R.id.ib_action_bar_back, _root);
            if (backButton != null) {
                id = R.id.ib_action_bar_more;
                ImageButton optionsButton = ViewFinder.findView(R.id.ib_action_bar_more, _root);
                if (optionsButton != null) {
                    id = R.id.ll_action_bar_collapse_container;
                    LinearLayout collapseContainer = ViewFinder.findView(R.id.ll_action_bar_collapse_container, _root);
                    if (collapseContainer != null) {
                        id = R.id.tv_action_bar_collapse_header;
                        TextView collapseHeader = ViewFinder.findView(R.id.tv_action_bar_collapse_header, _root);
                        if (collapseHeader != null) {
                            id = R.id.tv_action_bar_header;
                            TextView header = ViewFinder.findView(R.id.tv_action_bar_header, _root);
                            if (header != null) {
                                id = R.id.v_action_bar_bg;
                                View bg = ViewFinder.findView(R.id.v_action_bar_bg, _root);
                                if (bg != null) {
                                    id = R.id.v_action_bar_delimiter;
                                    View delimiter = ViewFinder.findView(R.id.v_action_bar_delimiter, _root);
                                    if (delimiter != null) {
                                        views = new y3_2(optionsButton, backButton, collapseHeader, header,
                                                collapseContainer, bg, delimiter);

                                        // Skipped when the view is built from code; the headers
                                        // then keep the layout's text and the background view
                                        // keeps its layout color.
                                        if (attrs != null) {
                                            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IrisCollapsingActionBar, DEFAULT_STYLE, DEFAULT_STYLE);

                                            // Indexes follow the order of
                                            // R.styleable.IrisCollapsingActionBar. A background
                                            // color is applied only when index 0 is set.
                                            int backButtonVisibility = ta.getInt(2, View.VISIBLE);
                                            String headerText = ta.getString(1);
                                            if (ta.hasValue(0))
                                                bg.setBackgroundColor(ta.getColor(0, Color.TRANSPARENT));

                                            backButton.setVisibility(backButtonVisibility);
                                            header.setText(headerText);
                                            // Both headers receive the same text, but unlike
                                            // setActionBarText no size is chosen from its length
                                            // here.
                                            collapseHeader.setText(headerText);

                                            ta.recycle();
                                        }
                                        // The bar itself is made transparent so that only the
                                        // separate background view, whose alpha is controlled,
                                        // gives the bar its color.
                                        setBackgroundColor(Color.TRANSPARENT);

                                        Activity activity = Preconditions.findActivity(context);
                                        if (activity != null) {
                                            // The cast makes the lambda a DebouncedClickListener,
                                            // so that interface's click handling applies to the
                                            // back action rather than a plain OnClickListener.
                                            backButton.setOnClickListener((DebouncedClickListener) v -> activity.onBackPressed());
                                        }

                                        bg.setAlpha(0f);
                                        optionsButton.setVisibility(GONE);

                                        // 35 dp converted to pixels for the current display, then
                                        // passed to the offset listener together with this bar and
                                        // 0.
                                        float offset = AppUtils.dpToPx(context, 35f);
                                        addOnOffsetChangedListener(new AppBarOffsetListener(this, offset, 0));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = _root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setActionBarText(String header) {
        ((TextView) views.d).setText(header);
        ((TextView) views.c).setText(header);
        // For example, a 12-character header gets iris_text_header_large, while a header of 30 or
        // more characters gets iris_text_header_medium. Only field c is resized. getDimension
        // returns pixels, hence COMPLEX_UNIT_PX. A null header throws at this check after both
        // texts were already set.
        if (header.length() < 30)
            ((TextView) views.c).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.iris_text_header_large));
        else
            ((TextView) views.c).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.iris_text_header_medium));
    }

    public void setActionBarText(@StringRes int header) {
        // Resolves the resource and delegates, so the length-based sizing applies to resource
        // texts too.
        setActionBarText(getResources().getString(header));
    }

    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) views.a).setVisibility(VISIBLE);
        ((ImageButton) views.a).setOnClickListener(listener);
    }
}
