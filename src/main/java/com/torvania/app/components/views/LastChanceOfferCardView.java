/*
 * Presents an offer card whose icon can sit at either side, with an optional free-version note and
 * an optional row of action buttons. The constructor inflates the layout, checks each required
 * child, keeps seven of them in a y3_2 holder and then applies three XML attributes through the
 * same public setters that callers can use later. Click listeners for the card, the upgrade text
 * and the hide text are attached to those children rather than to this frame.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.cardview.widget.CardView;

import com.torvania.app.R;

import app.data.ViewFinder;
import app.data.AppUtils;

import app.ui.swipe.SwipeDirection;


public class LastChanceOfferCardView extends FrameLayout {

    /**
     * Holder used as follows: a is the card, b the rocket image, c the hide text, d the label
     * text, e the free-version text, f the upgrade text and g the action-button row.
     */
    public final y3_2 views;

    public LastChanceOfferCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View root = LayoutInflater.from(context).inflate(R.layout.component_last_chance_offer_card, this, false);
        addView(root);

        // missingId is advanced before each lookup so the exception names the first absent child;
        // the wrapper, text container, action and explanation views are checked for presence only
        // and are not kept.
        int missingId = R.id.cv_offer_card;
        CardView card = (CardView) ViewFinder.findChildViewById(R.id.cv_offer_card, root);
        if (card != null) {
            missingId = R.id.fl_upgrade_wrapper;
            if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_upgrade_wrapper, root) != null) {
                missingId = R.id.iv_last_chance_rocket;
                ImageView rocketIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_last_chance_rocket, root);
                if (rocketIcon != null) {
                    missingId = R.id.ll_offer_text;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_offer_text, root) != null) {
                        missingId = R.id.tv_hide;
                        TextView hideText = (TextView) ViewFinder.findChildViewById(R.id.tv_hide, root);
                        if (hideText != null) {
                            missingId = R.id.tv_label;
                            TextView labelText = (TextView) ViewFinder.findChildViewById(R.id.tv_label, root);
                            if (labelText != null) {
                                missingId = R.id.tv_offer_action;
                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_offer_action, root) != null) {
                                    missingId = R.id.tv_offer_explanation;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_offer_explanation, root) != null) {
                                        missingId = R.id.tv_offer_free;
                                        TextView freeText = (TextView) ViewFinder.findChildViewById(R.id.tv_offer_free, root);
                                        if (freeText != null) {
                                            missingId = R.id.tv_upgrade;
                                            TextView upgradeText = (TextView) ViewFinder.findChildViewById(R.id.tv_upgrade, root);
                                            if (upgradeText != null) {
                                                missingId = R.id.vg_action_buttons;
                                                LinearLayout actionButtons = (LinearLayout) ViewFinder.findChildViewById(R.id.vg_action_buttons, root);
                                                if (actionButtons != null) {
                                                    views = new y3_2(card, rocketIcon, hideText, labelText, freeText, upgradeText, actionButtons);

                                                    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LastChanceOfferCardView, 0, 0);
                                                    // Attribute 2 is an ordinal into
                                                    // SwipeDirection.values() with default 0, so its
                                                    // values must follow the enum's declaration order; a
                                                    // value outside that range throws
                                                    // ArrayIndexOutOfBoundsException.
                                                    SwipeDirection iconDirection = SwipeDirection.values()[typedArray.getInt(2, 0)];
                                                    // Free-version info (index 1) and action buttons
                                                    // (index 0) are shown unless the attributes say
                                                    // otherwise.
                                                    boolean showFreeVersionInfo = typedArray.getBoolean(1, true);
                                                    boolean showActionButtons = typedArray.getBoolean(0, true);

                                                    // Each of these setters can be called again later to
                                                    // change the state chosen here.
                                                    setIconLocation(iconDirection);
                                                    setFreeVersionInfoVisible(showFreeVersionInfo);
                                                    setActionButtonsVisible(showActionButtons);

                                                    typedArray.recycle();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Card clicks go to the CardView child, so this frame's own listener is not set here.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        ((CardView) views.a).setOnClickListener(l);
    }

    public void setOnUpgradeClickListener(OnClickListener l) {
        ((TextView) views.f).setOnClickListener(l);
    }

    public void setOnHideClickListener(OnClickListener l) {
        ((TextView) views.c).setOnClickListener(l);
    }

    /**
     * RIGHT pins the image to the parent end and gives the label a 70dp right margin so the text
     * clears it; every other direction pins the image to the start and gives the label a 70dp left
     * margin instead.
     */
    public void setIconLocation(SwipeDirection direction) {
        // The casts assume the label sits in a LinearLayout and the image in a RelativeLayout; any
        // other parent makes them throw ClassCastException.
        LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) ((TextView) views.d).getLayoutParams();
        RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) ((ImageView) views.b).getLayoutParams();
        if (direction == SwipeDirection.RIGHT) {
            textViewLayoutParams.leftMargin = 0;
            textViewLayoutParams.rightMargin = (int) AppUtils.dpToPx(getContext(), 70);
            // The opposite rule is removed first so only one alignment is active at a time, which
            // lets the direction be switched repeatedly.
            imageViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            textViewLayoutParams.leftMargin = (int) AppUtils.dpToPx(getContext(), 70);
            textViewLayoutParams.rightMargin = 0;
            imageViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        ((TextView) views.d).setLayoutParams(textViewLayoutParams);
        ((ImageView) views.b).setLayoutParams(imageViewLayoutParams);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden parts give up their space in the layout.
     */
    public void setFreeVersionInfoVisible(boolean visible) {
        ((TextView) views.e).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionButtonsVisible(boolean visible) {
        ((LinearLayout) views.g).setVisibility(visible ? VISIBLE : GONE);
    }
}
