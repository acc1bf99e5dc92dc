/*
 * Builds a collapsing app bar with a TabLayout, which is exposed through getTabLayout. The
 * constructor inflates the layout into this bar and checks eight required children, then stores
 * them in views. It reads attributes for background color, header text and back-button visibility,
 * and wires the back button to the Activity when one is found. It also registers an inline offset
 * listener that cross-fades the collapse container with the bar's background, delimiter and small
 * header as the bar nears full collapse. setActionBarText sets both headers and sizes the collapse
 * header by text length.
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
import com.google.android.material.tabs.TabLayout;

import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import app.ui.navigation.DebouncedClickListener;

public class IrisCollapsingActionBarWithTabs extends AppBarLayout {

    public static final int DEFAULT_STYLE = 0;

    public final y3_2 views;

    public IrisCollapsingActionBarWithTabs(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);
        // With this bar as the root, View.inflate attaches the layout and returns this bar, so
        // each lookup below searches this view's own tree.
        View _root = inflate(getContext(), R.layout.iris_collapsing_action_bar_with_tabs, this);

        // id tracks the current lookup, so that if a child is missing, the exception at the end
        // names it.
        int id = R.id.ib_action_bar_back;
        ImageButton backButton = ViewFinder.findView(R.id.ib_action_bar_back, _root);
        if (backButton != null) {
            id = R.id.ib_action_bar_more;
            ImageButton optionsButton = ViewFinder.findView(R.id.ib_action_bar_more, _root);
            if (optionsButton != null) {
                id = R.id.ll_action_bar_collapse_container;
                LinearLayout collapseContainer = ViewFinder.findView(R.id.ll_action_bar_collapse_container, _root);
                if (collapseContainer != null) {
                    id = R.id.tl_tabs;
                    TabLayout tabs = ViewFinder.findView(R.id.tl_tabs, _root);
                    if (tabs != null) {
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
                                        // In the order the accessors read them: a options, c
                                        // collapse header, e tabs, f header.
                                        views = new y3_2(
                                                optionsButton, backButton, collapseHeader,
                                                collapseContainer, tabs, header,
                                                bg, delimiter, null
                                        );

                                        // Skipped for views built from code, which keep the
                                        // layout's header text and background color.
                                        if (attrs != null) {
                                            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IrisCollapsingActionBarWithTabs, DEFAULT_STYLE, DEFAULT_STYLE);

                                            // Indexes follow the order of
                                            // R.styleable.IrisCollapsingActionBarWithTabs. The
                                            // background color is applied only when index 0 is
                                            // present.
                                            int backButtonVisibility = ta.getInt(2, View.VISIBLE);
                                            String headerText = ta.getString(1);
                                            if (ta.hasValue(0))
                                                bg.setBackgroundColor(ta.getColor(0, Color.TRANSPARENT));

                                            backButton.setVisibility(backButtonVisibility);
                                            header.setText(headerText);
                                            collapseHeader.setText(headerText);

                                            ta.recycle();
                                        }

                                        // The bar itself is transparent so that only the
                                        // background view, faded by the offset listener, colors
                                        // it.
                                        setBackgroundColor(Color.TRANSPARENT);

                                        Activity activity = Preconditions.findActivity(context);
                                        if (activity != null) {
                                            // The cast makes the lambda a DebouncedClickListener,
                                            // so that interface's click handling applies to the
                                            // back action.
                                            backButton.setOnClickListener((DebouncedClickListener) v -> activity.onBackPressed());
                                        }

                                        // The background view starts hidden, and only the offset
                                        // listener below raises its alpha.
                                        bg.setAlpha(0f);
                                        optionsButton.setVisibility(GONE);

                                        float offset = AppUtils.dpToPx(context, 35f);
                                        // Over the last `offset` pixels of the scroll range the
                                        // large header fades out while the bar's background,
                                        // delimiter and small header fade in.
                                        addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, verticalOffset) -> {
                                            // verticalOffset is 0 when the bar is fully expanded
                                            // and minus getTotalScrollRange() when it is fully
                                            // collapsed, so left is the scroll distance that still
                                            // remains.
                                            float left = bar.getTotalScrollRange() + verticalOffset;
                                            // Worked example with offset 100 px and a 300 px
                                            // scroll range: verticalOffset 0 gives left 300 and
                                            // (100 - 300) / 100 = -2, clamped to 0; -250 gives
                                            // left 50 and 0.5; -300 gives left 0 and 1. Any
                                            // position more than offset pixels from full collapse
                                            // stays at 0.
                                            float collapsed = Math.max(0f, Math.min(1f, (offset - left) / offset));
                                            // The container's alpha and the others' alpha always
                                            // add up to 1, so at 0.5 both sides are half visible.
                                            collapseContainer.setAlpha(1f - collapsed);
                                            header.setAlpha(collapsed);
                                            bg.setAlpha(collapsed);
                                            delimiter.setAlpha(collapsed);
                                        });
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

    public TabLayout getTabLayout() {
        // Per the mapping noted in the constructor, field e holds the TabLayout.
        return (TabLayout) views.e;
    }

    public void setActionBarText(@StringRes int header) {
        // Resolves the resource and delegates, so resource texts get the same length-based sizing.
        setActionBarText(getResources().getString(header));
    }

    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) views.a).setVisibility(VISIBLE);
        ((ImageButton) views.a).setOnClickListener(listener);
    }

    public void setActionBarText(String header) {
        ((TextView) views.f).setText(header);
        ((TextView) views.c).setText(header);
        // For example, a 12-character header gets iris_text_header_large, and a header of 30 or
        // more characters gets iris_text_header_medium. Only the collapse header (c) is resized,
        // in pixels from getDimension. A null header throws here after both texts were set.
        if (header.length() < 30)
            ((TextView) views.c).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.iris_text_header_large));
        else
            ((TextView) views.c).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.iris_text_header_medium));
    }
}
