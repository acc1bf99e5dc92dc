/*
 * Binds fourteen views of ExportIntervalFragment from the root view: three fixed-length interval
 * texts, a lifetime row with its premium text, and a custom item row. It also binds a custom
 * interval group, which has back and forward arrows and a text for both the from date and the to
 * date, and a done button. Each field gets its view through one Utils.findRequiredViewAsType call
 * with the id, a quoted field description and the expected class.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;

public class ExportIntervalFragment_ViewBinding implements Unbinder {

    public ExportIntervalFragment_ViewBinding(ExportIntervalFragment target, View source) {
        target.tv7days = Utils.findRequiredViewAsType(source, R.id.tv_7_days, "field 'tv7days'", TextView.class);
        target.tv14days = Utils.findRequiredViewAsType(source, R.id.tv_14_days, "field 'tv14days'", TextView.class);
        target.tv30days = Utils.findRequiredViewAsType(source, R.id.tv_30_days, "field 'tv30days'", TextView.class);
        target.vgLifeTime = Utils.findRequiredViewAsType(source, R.id.rl_lifetime, "field 'vgLifeTime'", ViewGroup.class);
        target.tvPremiumLifeTime = Utils.findRequiredViewAsType(source, R.id.tv_premium_lifetime, "field 'tvPremiumLifeTime'", TextView.class);
        // vgCustomPromoItem is bound from rl_custom_item, while vgCustomInterval is a different
        // view bound from ll_custom_interval. Do not confuse the two when matching fields to the
        // layout.
        target.vgCustomPromoItem = Utils.findRequiredViewAsType(source, R.id.rl_custom_item, "field 'vgCustomPromoItem'", ViewGroup.class);
        target.vgCustomInterval = Utils.findRequiredViewAsType(source, R.id.ll_custom_interval, "field 'vgCustomInterval'", ViewGroup.class);
        target.ivFromDateBack = Utils.findRequiredViewAsType(source, R.id.iv_from_date_back, "field 'ivFromDateBack'", ImageView.class);
        target.ivFromDateForward = Utils.findRequiredViewAsType(source, R.id.iv_from_date_forward, "field 'ivFromDateForward'", ImageView.class);
        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
        target.ivToDateBack = Utils.findRequiredViewAsType(source, R.id.iv_to_date_back, "field 'ivToDateBack'", ImageView.class);
        target.ivToDateForward = Utils.findRequiredViewAsType(source, R.id.iv_to_date_forward, "field 'ivToDateForward'", ImageView.class);
        target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_to_date, "field 'tvToDate'", TextView.class);
        // btnDone is declared as a TextView here even though its id carries a btn prefix.
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", TextView.class);
    }
}
