/*
 * Wraps an inflated offer card: the constructor inflates the layout into this frame, confirms that
 * each required child exists, and keeps the card and four text views in a binding that the
 * listener setters use. Clicks on the whole view, the upgrade text and the hide text each go to a
 * different child, so callers attach listeners here rather than to the frame itself.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvania.app.R;

import databinding.ActionBarBinding;

import app.data.ViewFinder;

public class DiscountOfferCardView extends FrameLayout {

    public final ActionBarBinding binding;

    public DiscountOfferCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating with this as parent but attachToRoot false gives the root FrameLayout layout
        // params, and addView then attaches it as the only child.
        View root = LayoutInflater.from(context).inflate(R.layout.component_discount_offer_card, this, false);
        addView(root);

        CardView card = (CardView) root;
        // missingId is advanced just before each lookup, so when a lookup returns null the
        // exception names exactly that view; the three container views are checked for presence
        // only and are not kept.
        int missingId = R.id.fl_offer_icon;
        if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_offer_icon, root) != null) {
            missingId = R.id.fl_upgrade_wrapper;
            if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_upgrade_wrapper, root) != null) {
                missingId = R.id.ll_offer_text;
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_offer_text, root) != null) {
                    missingId = R.id.tv_discount;
                    TextView discountText = (TextView) ViewFinder.findChildViewById(R.id.tv_discount, root);
                    if (discountText != null) {
                        missingId = R.id.tv_hide;
                        TextView hideText = (TextView) ViewFinder.findChildViewById(R.id.tv_hide, root);
                        if (hideText != null) {
                            missingId = R.id.tv_offer_text;
                            TextView offerText = (TextView) ViewFinder.findChildViewById(R.id.tv_offer_text, root);
                            if (offerText != null) {
                                missingId = R.id.tv_upgrade;
                                TextView upgradeText = (TextView) ViewFinder.findChildViewById(R.id.tv_upgrade, root);
                                if (upgradeText != null) {
                                    // Reached only when all seven lookups succeed; the return
                                    // skips the exception below.
                                    binding = new ActionBarBinding(card, discountText, hideText, offerText, upgradeText);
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

    /**
     * Whole-card clicks go to binding.backButton, cast to CardView; super is not called, so the
     * frame's own click listener is not set here.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        ((CardView) binding.backButton).setOnClickListener(l);
    }

    public void setOnUpgradeClickListener(OnClickListener l) {
        ((TextView) binding.tertiaryView).setOnClickListener(l);
    }

    public void setOnHideClickListener(OnClickListener l) {
        ((TextView) binding.contentView).setOnClickListener(l);
    }
}
