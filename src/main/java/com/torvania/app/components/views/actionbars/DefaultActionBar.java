/*
 * Builds a top action bar from view_action_bar, with a back button, an options button and a title,
 * and throws a NullPointerException naming the first required child id not found. setupView hides
 * the options button and makes the tertiary view fully transparent. It then applies the title,
 * text style, text size and back button visibility from styled attributes. When an Activity is
 * reachable from the context, the back button hides the keyboard and triggers back navigation.
 * onProgressChanged fades the tertiary view in as progress rises.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torvania.app.R;

import databinding.ActionBarBinding;
import app.ui.navigation.DebouncedClickListener;
import app.ui.navigation.ProgressListener;
import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;

public class DefaultActionBar extends FrameLayout implements ProgressListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Final and assigned only when every lookup succeeds; subclasses such as
     * DefaultTransparentActionBar read it right after super returns.
     */
    public final ActionBarBinding binding;

    public DefaultActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultActionBar(Context context, @Nullable AttributeSet attrs, int styleAttrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_action_bar, this, false);
        addView(root);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.ib_back;
        // Each lookup sets missingId first, so a null result falls through to the throw carrying
        // that view's id.
        View backButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_back, root);
        if (backButton != null) {
            missingId = R.id.ib_more;
            View moreButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_more, root);
            if (moreButton != null) {
                missingId = R.id.ll_content_container;
                // ll_content_container is only checked for presence; the view passed on as content
                // is the root, cast to RelativeLayout.
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.ll_content_container, root) != null) {
                    RelativeLayout contentView = (RelativeLayout) root;
                    missingId = R.id.tv_title;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, root);
                    if (title != null) {
                        missingId = R.id.v_delimiter;
                        View delimiter = ViewFinder.findChildViewById(R.id.v_delimiter, root);
                        if (delimiter != null) {
                            binding = new ActionBarBinding(backButton, moreButton, contentView, title, delimiter);
                            // setupView reads binding fields, so it must run after the assignment.
                            setupView(attrs);
                            // If no Activity is found, the back button gets no click listener and
                            // does nothing.
                            Activity activity = Preconditions.findActivity(context);
                            if (activity != null) {
                                // The lambda is cast to DebouncedClickListener so it takes that
                                // listener type; the keyboard is hidden before onBackPressed so it
                                // does not stay open after navigating back.
                                backButton.setOnClickListener((DebouncedClickListener) v -> {
                                    AppUtils.hideKeyboard(this);
                                    activity.onBackPressed();
                                });
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TextView getTitleView() {
        return (TextView) binding.secondaryView;
    }

    public void setBackButtonVisibility(int visibility) {
        ((ImageButton) binding.backButton).setVisibility(visibility);
    }

    /**
     * The options button stays GONE after setupView; registering a listener here is what makes it
     * visible.
     */
    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) binding.moreButton).setVisibility(View.VISIBLE);
        ((ImageButton) binding.moreButton).setOnClickListener(listener);
    }

    /**
     * Resolves the resource to a string and reuses the String overload.
     */
    public void setTitle(@StringRes int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        ((TextView) binding.secondaryView).setText(title);
    }

    /**
     * Runs once from the constructor; with null attrs only the hiding and the alpha reset happen.
     */
    private void setupView(AttributeSet attrs) {
        // hide options button
        ((ImageButton) binding.moreButton).setVisibility(View.GONE);
        ((View) binding.tertiaryView).setAlpha(0f);

        // get attributes
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultActionBar, 0, 0);
            // Back visibility defaults to 0, which is View.VISIBLE, and goes straight to
            // setVisibility, so the attribute must hold a View visibility value.
            int backVisibility = typedArray.getInt(3, 0);

            String title = typedArray.getString(0);

            // The text appearance is applied before the text size, so an explicit size attribute
            // overrides the size the appearance sets.
            if (typedArray.hasValue(2)) {
                ((TextView) binding.secondaryView).setTextAppearance(getContext(), typedArray.getResourceId(2, R.style.Boosted_Text_Header1));
            }
            if (typedArray.hasValue(1)) {
                ((TextView) binding.secondaryView).setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(1, (int) AppUtils.dpToPx(getContext(), 29f)));
            }

            ((ImageButton) binding.backButton).setVisibility(backVisibility);
            ((TextView) binding.secondaryView).setText(title);
            // Recycle only after the last read; the TypedArray must not be used afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Progress is used directly as the alpha: 0 leaves the tertiary view invisible and 0.5 shows
     * it at half opacity.
     */
    @Override
    public void onProgressChanged(float progress) {
        ((View) binding.tertiaryView).setAlpha(progress);
    }
}
