/*
 * Shows a crown icon with a discount caption, inflating its layout and binding tvDiscount in the
 * constructor.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

public class OfferCrownIconView extends FrameLayout {

    @BindView(R.id.tv_discount)
    public TextView tvDiscount;

    public OfferCrownIconView(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_crown_premium_icon, this);
        ButterKnife.bind(this, this);
    }

    public void setDiscount(int discount) {
        // The price_off string is used as a format pattern, with discount as its only argument.
        tvDiscount.setText(String.format(getResources().getString(R.string.price_off), discount));
    }
}
