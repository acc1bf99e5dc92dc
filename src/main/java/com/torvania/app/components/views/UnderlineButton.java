/*
 * Builds a text button with an underlined label. The constructor inflates view_underline_button,
 * requires its tv_text child and wraps the text view and root layout in an OfferSelector binding.
 * The label text and the underline come from UnderlineButton styled attributes. Click listeners
 * set on this view are forwarded to the binding's delegate layout.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.R;

import offers.OfferSelector;
import app.data.ViewFinder;

public class UnderlineButton extends FrameLayout {
    public final OfferSelector binding;

    public UnderlineButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_underline_button, this, false);
        addView(root);
        // The layout root must be a RelativeLayout, or this cast throws before tv_text is looked
        // up.
        RelativeLayout layout = (RelativeLayout) root;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_text, root);
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new OfferSelector(5, textView, layout);

        // get attributes
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnderlineButton, 0, 0);
            String text = typedArray.getString(0);

            // OR-ing in the flag keeps any paint flags already set. With null attrs this block is
            // skipped, so the text is neither set nor underlined.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setText(text);
            typedArray.recycle();
        }
    }

    /**
     * Registers the listener on binding.delegate instead of this FrameLayout and does not call
     * super, so taps are handled by that inner layout.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        ((RelativeLayout) binding.delegate).setOnClickListener(listener);
    }
}
