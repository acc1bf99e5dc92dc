/*
 * Builds a project action bar from view_project_action_bar, with back and options buttons, a
 * project color image, a clickable project container and the project name. The constructor throws
 * a NullPointerException naming the first required id not found. It wires the back button to
 * onBackPressed when an Activity is reachable and leaves the options button INVISIBLE. Callers
 * then set the name, color and listeners through setters backed by the binding, and
 * onProgressChanged fades the secondary view.
 */
package com.torvania.app.components.views.actionbars;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvania.app.R;

import databinding.ActionBarBinding;
import app.ui.navigation.ProgressListener;
import app.data.Preconditions;
import app.data.ViewFinder;

public class ProjectActionBar extends FrameLayout implements ProgressListener {

    public final static int DEFAULT_FLAGS = 0;
    /**
     * Final and assigned only when all five lookups succeed; no attribute reading follows, so XML
     * attributes beyond those the superclass handles have no effect here.
     */
    public final ActionBarBinding binding;

    public ProjectActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_project_action_bar, this, false);
        addView(root);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.ib_back;
        // missingId is updated before each lookup so the throw below names the view that was not
        // found.
        View backButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_back, root);
        if (backButton != null) {
            missingId = R.id.ib_more;
            View moreButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_more, root);
            if (moreButton != null) {
                missingId = R.id.iv_actionbar_color;
                ImageView projectColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_actionbar_color, root);
                if (projectColor != null) {
                    RelativeLayout layout = (RelativeLayout) root;
                    missingId = R.id.rl_actionbar_container;
                    RelativeLayout projectContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_actionbar_container, root);
                    if (projectContainer != null) {
                        missingId = R.id.tv_actionbar_name;
                        TextView projectName = (TextView) ViewFinder.findChildViewById(R.id.tv_actionbar_name, root);
                        if (projectName != null) {
                            binding = new ActionBarBinding(backButton, moreButton, projectColor, projectContainer, projectName);
                            Activity activity = Preconditions.findActivity(context);
                            if (activity != null) {
                                // A plain, non-debounced listener; without an Activity the back
                                // button has no listener.
                                backButton.setOnClickListener(v -> activity.onBackPressed());
                            }
                            // INVISIBLE keeps the space the button takes in the layout, unlike
                            // GONE; setOnOptionsClickListener is what makes it visible.
                            moreButton.setVisibility(View.INVISIBLE);
                            return;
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

    public ImageView getMoreButton() {
        return (ImageButton) binding.moreButton;
    }

    public ViewGroup getProjectContainer() {
        return (RelativeLayout) binding.secondaryView;
    }

    public TextView getTitleView() {
        return (TextView) binding.tertiaryView;
    }

    public void setBackButtonVisibility(int visibility) {
        ((ImageButton) binding.backButton).setVisibility(visibility);
    }

    /**
     * The only method here that makes the options button visible.
     */
    public void setOnOptionsClickListener(OnClickListener listener) {
        ((ImageButton) binding.moreButton).setVisibility(View.VISIBLE);
        ((ImageButton) binding.moreButton).setOnClickListener(listener);
    }

    /**
     * The listener goes to the secondary view, the same RelativeLayout whose alpha
     * onProgressChanged changes.
     */
    public void setOnProjectClickListener(OnClickListener listener) {
        ((RelativeLayout) binding.secondaryView).setOnClickListener(listener);
    }

    /**
     * Tints the content view image through a color filter; the image resource itself is unchanged.
     */
    public void setProjectColor(int color) {
        ((ImageView) binding.contentView).setColorFilter(color);
    }

    /**
     * Resolves the string resource and reuses the String overload.
     */
    public void setProjectName(int stringId) {
        setProjectName(getResources().getString(stringId));
    }

    public void setProjectName(String name) {
        ((TextView) binding.tertiaryView).setText(name);
    }

    /**
     * Progress becomes the secondary view's alpha: 0 hides it and 1 shows it fully. Its starting
     * alpha is whatever the layout gives it, since the constructor does not set one.
     */
    @Override
    public final void onProgressChanged(float progress) {
        ((RelativeLayout) binding.secondaryView).setAlpha(progress);
    }
}
