/*
 * Inflates a transparent action bar with a back button, a title and a right-side action button,
 * and stores the three views in views; if a required child is missing, construction throws a
 * NullPointerException that names it. XML attributes set the back button's visibility and the
 * title and action texts. When the context leads to an Activity, the back button triggers its back
 * handling. The action button is then hidden, so callers reach it through getActionButton to show
 * it, and each time the bar is attached to a window it routes window insets to
 * AppUtils.padToStatusBar.
 */
package com.torvania.app.components.views.actionbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.app.e0_2;
import androidx.core.view.ViewCompat;

import com.torvania.app.R;

import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;

public class RightButtonTransparentActionBar extends FrameLayout {

    public static final int DEFAULT_STYLE = 0;

    public final e0_2 views;

    public RightButtonTransparentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);
        View _root = LayoutInflater.from(context).inflate(R.layout.view_action_bar_right_btn_transparent, this, false);

        addView(_root);
        // id tracks the current lookup so that the exception at the end names the first child that
        // was not found.
        int id = R.id.btn_action;
        TextView actionButton = ViewFinder.findView(R.id.btn_action, _root);
        if (actionButton != null) {
            id = R.id.ib_back;
            ImageButton backButton = ViewFinder.findView(R.id.ib_back, _root);
            if (backButton != null) {
                id = R.id.ll_content_container;
                // Looked up only to confirm that it exists; it is not passed into views.
                RelativeLayout llContentContainer = ViewFinder.findView(R.id.ll_content_container, _root);
                if (llContentContainer != null) {
                    id = R.id.tv_title;
                    TextView title = ViewFinder.findView(R.id.tv_title, _root);
                    if (title != null) {
                        views = new e0_2(
                                actionButton, backButton, title
                        );

                        if (attrs != null) {
                            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RightButtonActionBar, DEFAULT_STYLE, DEFAULT_STYLE);

                            // These indexes follow the attribute order of
                            // R.styleable.RightButtonActionBar, not a styleable named after this
                            // class.
                            int backButtonVisibility = ta.getInt(2, VISIBLE);
                            String titleText = ta.getString(0);
                            // Unset indexes yield null strings, which leave the title or the
                            // button text empty.
                            String actionText = ta.getString(1);

                            backButton.setVisibility(backButtonVisibility);
                            title.setText(titleText);
                            actionButton.setText(actionText);

                            ta.recycle();
                        }

                        Activity activity = Preconditions.findActivity(context);
                        if (activity != null) {
                            backButton.setOnClickListener(v -> activity.onBackPressed());
                        }

                        // Hidden even if index 1 supplied text, so that text stays invisible until
                        // a caller changes the visibility through getActionButton.
                        actionButton.setVisibility(GONE);
                        return;
                    }
                }
            }
        }
        String missingId = _root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setTitle(@StringRes int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        ((TextView) views.c).setText(title);
    }

    public TextView getActionButton() {
        // The three accessors cast fields a, b and c to the action button, back button and title
        // types, which matches the argument order used when views was built.
        return (TextView) views.a;
    }

    public ImageButton getBackButton() {
        return (ImageButton) views.b;
    }

    public TextView getTitle() {
        return (TextView) views.c;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs again on every attach and replaces any earlier insets listener on this view instead
        // of adding a second one.
        ViewCompat.setOnApplyWindowInsetsListener(this, AppUtils::padToStatusBar);
    }
}
