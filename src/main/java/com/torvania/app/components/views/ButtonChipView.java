/*
 * Clickable chip with an optional icon and a text. The constructor inflates its layout and checks
 * that the icon, text and root views exist. It stores those three views and applies the text and
 * icon resource ids read from styled attributes. Later setters change the text, the icon and the
 * chip color through the same views. Throughout, -1 means none: the text is cleared and the icon
 * hidden.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.e0_2;

import com.torvania.app.R;

import app.data.AppUtils;
import app.data.ViewFinder;

public class ButtonChipView extends FrameLayout {

    public final e0_2 viewBinding;

    public ButtonChipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_button_chip, this);
        // missingId is advanced before each lookup, so the exception after the nested checks names
        // the first view that was not found.
        int missingId = R.id.iv_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, this);
        if (icon != null) {
            missingId = R.id.tv_chip_text;
            TextView text = (TextView) ViewFinder.findChildViewById(R.id.tv_chip_text, this);
            if (text != null) {
                missingId = R.id.vg_root;
                FrameLayout root = (FrameLayout) ViewFinder.findChildViewById(R.id.vg_root, this);
                if (root != null) {
                    // Built only once all three lookups succeed; every other path ends in the
                    // throw below.
                    viewBinding = new e0_2(icon, text, root);
                    setFocusable(true);
                    setClickable(true);
                    // Without XML attributes, the text and icon keep whatever the layout defines.
                    if (attrs != null) {
                        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                                R.styleable.ButtonChipView, 0, 0);
                        // Index 1 is passed to setText and index 0 to setIcon; an absent attribute
                        // yields -1, which clears the text or hides the icon.
                        setText(attributes.getResourceId(1, -1));
                        setIcon(attributes.getResourceId(0, -1));
                        // Recycled once both values are read; the TypedArray must not be used
                        // afterwards.
                        attributes.recycle();
                    }
                    return;
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TextView getTextView() {
        return (TextView) viewBinding.b;
    }

    public void setChipColor(Integer color) {
        // Passes the root frame, the chip drawable and the given color to the helper; the color is
        // boxed, so null can be passed through.
        AppUtils.setBackgroundOrTint((FrameLayout) viewBinding.c, R.drawable.chronometer_chip_drawable, color);
    }

    public void setText(int text) {
        // -1 clears the text instead of being resolved as a string resource.
        if (text != -1) {
            ((TextView) viewBinding.b).setText(text);
        } else {
            ((TextView) viewBinding.b).setText(null);
        }
    }

    public void setIcon(int icon) {
        // A valid id is set as the icon's background, not its image, and the icon is made visible;
        // -1 uses GONE, so the icon takes no layout space.
        if (icon != -1) {
            ((ImageView) viewBinding.a).setBackgroundResource(icon);
            ((ImageView) viewBinding.a).setVisibility(VISIBLE);
        } else {
            ((ImageView) viewBinding.a).setVisibility(GONE);
        }
    }
}
