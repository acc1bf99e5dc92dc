/*
 * Checkbox drawn as one image. It inflates a layout holding that image, swaps between the on and
 * off drawables, and tints the image with one of two colors according to the checked field.
 * setChecked and the color setters keep the field, the colors and the image in step. A click
 * toggles the state, and only a click-driven change is reported to the listener, if one is set.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvania.app.R;

import swipe.CheckedChangeListener;
import app.data.ViewFinder;

public class BoostedCheckBox extends FrameLayout implements View.OnClickListener {

    public final ImageView viewBinding;
    public boolean checked;
    public CheckedChangeListener checkedChangeListener;
    public int uncheckedColor;
    public int checkedColor;

    public BoostedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_boosted_checkbox, this);
        // Fails fast, naming the missing view's resource, if the inflated layout lacks the image.
        ImageView completedView = (ImageView) ViewFinder.findChildViewById(R.id.iv_completed, this);
        if (completedView == null) {
            String resourceName = getResources().getResourceName(R.id.iv_completed);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        viewBinding = completedView;
        // Default colors come from resources; the setters below can replace them later.
        uncheckedColor = getContext().getColor(R.color.checkbox_off);
        checkedColor = getContext().getColor(R.color.checkbox_on);
        // Only a view already clickable here, for example from XML attributes, gets the click
        // handler now; setOnCheckedChangeListener adds it otherwise.
        if (isClickable()) {
            setOnClickListener(this);
        }
        // Applies the unchecked drawable and tint so the first frame matches the default false
        // state.
        setChecked(false);
    }

    @Override
    public final void onClick(View v) {
        // Toggles before notifying, so the listener receives the new state.
        setChecked(!checked);
        // A null listener just skips the notification.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checked);
        }
    }

    /**
     * Changing the state this way does not notify the listener; only onClick does.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            viewBinding.setImageResource(R.drawable.ic_checkbox_on);
            viewBinding.setColorFilter(checkedColor);
        } else {
            viewBinding.setImageResource(R.drawable.ic_checkbox_off);
            viewBinding.setColorFilter(uncheckedColor);
        }
    }

    public void setUncheckedColor(int uncheckedColor) {
        this.uncheckedColor = uncheckedColor;
        // Re-tints only when the unchecked color is the one on screen; otherwise the new color
        // waits for the next setChecked.
        if (!checked) this.viewBinding.setColorFilter(uncheckedColor);
    }

    public void setUncheckedColorResource(int uncheckedColorResource) {
        this.uncheckedColor = getContext().getColor(uncheckedColorResource);
        if (!checked) this.viewBinding.setColorFilter(uncheckedColor);
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        // Re-tints only when the checked color is the one on screen.
        if (checked) this.viewBinding.setColorFilter(checkedColor);
    }

    public void setCheckedColorResource(int checkedColorResource) {
        this.checkedColor = getContext().getColor(checkedColorResource);
        if (checked) this.viewBinding.setColorFilter(checkedColor);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        // Also installs the click handler, which makes the view clickable, so a checkbox that was
        // not clickable at construction starts toggling once a listener is set.
        this.setOnClickListener(this);
        this.checkedChangeListener = listener;
    }
}
