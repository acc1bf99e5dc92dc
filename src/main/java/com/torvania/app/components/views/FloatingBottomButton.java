/*
 * Builds a pill-shaped floating button from an inflated card that holds an icon, a main label and
 * a secondary label. The constructor inflates the layout, checks each required child, stores them
 * in a w2_2 holder and, when XML attributes are present, applies colour, text, icon, height,
 * minimum width and content margins. The two colour fields are shared with setEnabled and
 * setColor, which repaint the card from them, while the other setters write straight to the
 * holder's children.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.R;

import app.data.ViewFinder;
import app.data.AppUtils;


public class FloatingBottomButton extends FrameLayout {

    /**
     * Holder fields as filled by the constructor: a is the root card, b the icon, c the secondary
     * text and d the main text.
     */
    public final w2_2 viewHolder;

    /**
     * Colour used when enabled; set from attribute 0 or by setColor, and left at 0 when the view
     * is built without attributes.
     */
    public int backgroundColor;
    /**
     * Colour applied by setEnabled(false); read from attribute 1 and otherwise left at 0.
     */
    public int disabledColor;

    public FloatingBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_floating_button, this, false);
        addView(root);

        CardView card = (CardView) root;
        // missingId tracks the view being looked up, so the exception names the first child that
        // is absent.
        int missingId = R.id.iv_btn_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_icon, root);
        if (icon != null) {
            missingId = R.id.ll_btn_content;
            View content = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_btn_content, root);
            if (content != null) {
                missingId = R.id.tv_btn_secondary_text;
                TextView secondaryText = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_secondary_text, root);
                if (secondaryText != null) {
                    missingId = R.id.tv_btn_text;
                    TextView buttonText = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_text, root);
                    if (buttonText != null) {
                        w2_2 holder = new w2_2();
                        holder.a = card;
                        holder.b = icon;
                        holder.c = secondaryText;
                        holder.d = buttonText;
                        viewHolder = holder;

                        // Without an AttributeSet none of the styling below runs, so the card
                        // keeps its layout defaults and both colour fields stay 0.
                        if (attrs != null) {
                            // The numeric indices below are positions in
                            // R.styleable.FloatingBottomButton. Reordering that array changes which
                            // attribute each index reads.
                            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FloatingBottomButton, 0, 0);
                            boolean showIcon = typedArray.getBoolean(6, true);
                            String text = typedArray.getString(4);
                            // Colour attributes fall back to the app's green and grey colour
                            // resources, resolved to colour ints here.
                            backgroundColor = typedArray.getInteger(0, getContext().getColor(R.color.app_green));
                            disabledColor = typedArray.getInteger(1, getContext().getColor(R.color.app_grey));
                            int iconResource = typedArray.getResourceId(5, R.drawable.ic_start_arrow_white_24dp);
                            // Defaults are 48dp and 150dp in pixels; the height is kept as a float
                            // so half of it becomes the corner radius, e.g. 48dp gives a 24dp
                            // radius and fully rounded ends.
                            float height = typedArray.getDimensionPixelSize(2, (int) AppUtils.dpToPx(getContext(), 48));
                            float minWidth = typedArray.getDimensionPixelSize(3, (int) AppUtils.dpToPx(getContext(), 150));

                            ((CardView) viewHolder.a).setCardBackgroundColor(backgroundColor);
                            ((TextView) viewHolder.d).setText(text);
                            // setIcon is skipped only when the resolved id is -1; otherwise the
                            // attribute's drawable or the arrow default is shown.
                            if (iconResource != -1) {
                                setIcon(iconResource);
                            }

                            ((CardView) viewHolder.a).setMinimumWidth((int) minWidth);
                            ((CardView) viewHolder.a).setRadius(height / 2.0f);
                            // The card's params come from this FrameLayout at inflation, hence the
                            // cast; setting them back makes the new height take effect.
                            ViewGroup.LayoutParams btnLayoutParams = (FrameLayout.LayoutParams) ((CardView) viewHolder.a).getLayoutParams();
                            btnLayoutParams.height = (int) height;
                            ((CardView) viewHolder.a).setLayoutParams(btnLayoutParams);

                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();

                            // With the icon shown, the content gets 20dp on the left and 25dp on
                            // the right; with it hidden, GONE frees its space and the text gets
                            // 40dp on both sides.
                            if (showIcon) {
                                ((ImageView) viewHolder.b).setVisibility(VISIBLE);
                                params.setMargins((int) AppUtils.dpToPx(getContext(), 20), 0, (int) AppUtils.dpToPx(getContext(), 25), 0);
                            } else {
                                ((ImageView) viewHolder.b).setVisibility(GONE);
                                final int marginPx = (int) AppUtils.dpToPx(getContext(), 40);
                                params.setMargins(marginPx, 0, marginPx, 0);
                            }

                            content.setLayoutParams(params);

                            // Recycled only after every attribute has been read; the TypedArray
                            // must not be used after this.
                            typedArray.recycle();
                        }
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ImageView getIcon() {
        return (ImageView) viewHolder.b;
    }

    public TextView getSecondaryText() {
        return (TextView) viewHolder.c;
    }

    /**
     * Only the card is enabled or disabled and recoloured; super.setEnabled is not called, so this
     * frame's own enabled flag is unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        ((CardView) viewHolder.a).setEnabled(enabled);
        ((CardView) viewHolder.a).setCardBackgroundColor(enabled ? backgroundColor : disabledColor);
    }

    /**
     * Takes a colour resource id, not a colour int; storing the resolved value lets a later
     * setEnabled(true) restore it.
     */
    public void setColor(int color) {
        backgroundColor = getContext().getColor(color);
        ((CardView) viewHolder.a).setCardBackgroundColor(backgroundColor);
    }

    public void setIcon(int icon) {
        ((ImageView) viewHolder.b).setImageResource(icon);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        ((CardView) viewHolder.a).setOnClickListener(l);
    }

    public void setText(int textResource) {
        ((TextView) viewHolder.d).setText(textResource);
    }

    public void setText(String text) {
        ((TextView) viewHolder.d).setText(text);
    }

    /**
     * Also takes a colour resource id, applied to both the main and the secondary text.
     */
    public void setTextColor(int textColor) {
        ((TextView) viewHolder.d).setTextColor(getContext().getColor(textColor));
        ((TextView) viewHolder.c).setTextColor(getContext().getColor(textColor));
    }

    public void setSecondaryText(int textResource) {
        ((TextView) viewHolder.c).setText(textResource);
    }

    public void setSecondaryText(String text) {
        ((TextView) viewHolder.c).setText(text);
    }

    public void setSecondaryTextVisibility(int visibility) {
        ((TextView) viewHolder.c).setVisibility(visibility);
    }
}
