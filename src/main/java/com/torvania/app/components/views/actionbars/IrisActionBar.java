/*
 * Builds an action bar from view_action_bar_iris, checking each required child by id and throwing
 * a NullPointerException that names the first one absent. setupView hides the options button and
 * starts the secondary and tertiary views fully transparent. It then applies the title, text
 * style, text size, bar color and the visibility of both the bar and the back button from
 * IrisActionBar attributes. onProgressChanged drives the alpha of both faded views together. When
 * an Activity is reachable from the context, the back button calls onBackPressed.
 */
package com.torvania.app.components.views.actionbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torvania.app.R;

import databinding.ActionBarBinding;
import app.ui.navigation.ProgressListener;
import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;

public class IrisActionBar extends RelativeLayout implements ProgressListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Final and assigned only after all seven lookups pass; the two containers are checked only
     * for presence.
     */
    public final ActionBarBinding binding;

    public IrisActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_action_bar_iris, this, false);
        addView(root);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.ib_back;
        // missingId is set before each lookup, so the throw below names the view whose lookup
        // returned null.
        View backButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_back, root);
        if (backButton != null) {
            missingId = R.id.ib_more;
            View moreButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_more, root);
            if (moreButton != null) {
                missingId = R.id.ll_content_container;
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.ll_content_container, root) != null) {
                    missingId = R.id.rl_actionbar_container;
                    // rl_actionbar_container is required, like ll_content_container, but is not
                    // kept.
                    if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_actionbar_container, root) != null) {
                        missingId = R.id.tv_title;
                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, root);
                        if (title != null) {
                            missingId = R.id.v_bar_bg;
                            View barBackground = ViewFinder.findChildViewById(R.id.v_bar_bg, root);
                            if (barBackground != null) {
                                missingId = R.id.v_delimiter;
                                View delimiter = ViewFinder.findChildViewById(R.id.v_delimiter, root);
                                if (delimiter != null) {
                                    RelativeLayout layout = (RelativeLayout) root;
                                    binding = new ActionBarBinding(backButton, moreButton, title, barBackground, delimiter);
                                    // Must follow the binding assignment because setupView reads
                                    // binding fields.
                                    setupView(attrs);
                                    Activity activity = Preconditions.findActivity(context);
                                    if (activity != null) {
                                        // This handler does not hide the keyboard before
                                        // navigating back; without an Activity the back button has
                                        // no listener.
                                        backButton.setOnClickListener((app.ui.navigation.DebouncedClickListener) v -> activity.onBackPressed());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ImageButton getBackButton() {
        return (ImageButton) binding.backButton;
    }

    public TextView getTitleView() {
        return (TextView) binding.contentView;
    }

    /**
     * The options button stays GONE after setupView until a listener is registered here.
     */
    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) binding.moreButton).setVisibility(View.VISIBLE);
        ((ImageButton) binding.moreButton).setOnClickListener(listener);
    }

    public void setTitle(@StringRes int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        ((TextView) binding.contentView).setText(title);
    }

    /**
     * Both faded views start at alpha 0 and reach full opacity only when onProgressChanged
     * receives 1.
     */
    private void setupView(AttributeSet attrs) {
        // hide options button
        ((ImageButton) binding.moreButton).setVisibility(View.GONE);
        ((View) binding.tertiaryView).setAlpha(0f);
        ((View) binding.secondaryView).setAlpha(0f);

        // get attributes
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IrisActionBar, 0, 0);
            // Both visibility values default to 0, which is View.VISIBLE, and are passed straight
            // to setVisibility.
            int backVisibility = typedArray.getInt(5, 0);
            int barVisibility = typedArray.getInt(1, 0);

            String title = typedArray.getString(2);

            // The appearance is applied before the size, so an explicit size attribute wins over
            // the appearance's size.
            if (typedArray.hasValue(4)) {
                ((TextView) binding.contentView).setTextAppearance(getContext(), typedArray.getResourceId(4, R.style.Boosted_Text_Header1));
            }
            if (typedArray.hasValue(3)) {
                ((TextView) binding.contentView).setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(3, (int) AppUtils.dpToPx(getContext(), 29f)));
            }
            // The bar color is applied only when the attribute is present; otherwise the
            // background from the layout stays.
            if (typedArray.hasValue(0)) {
                ((View) binding.secondaryView).setBackgroundColor(typedArray.getColor(0, Color.TRANSPARENT));
            }

            ((View) binding.secondaryView).setVisibility(barVisibility);
            ((ImageButton) binding.backButton).setVisibility(backVisibility);
            ((TextView) binding.contentView).setText(title);
            // Recycle after the last read; the array must not be touched afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Applies the same progress as alpha to both views, so at 0.25 both show at a quarter opacity;
     * the method is final, so subclasses cannot change this.
     */
    @Override
    public final void onProgressChanged(float progress) {
        ((View) binding.tertiaryView).setAlpha(progress);
        ((View) binding.secondaryView).setAlpha(progress);
    }
}
