/*
 * Holder for the offer slide; the adapter sets binding right after construction, so it is null
 * only between those two steps.
 */
package com.torvania.app.fragments.promo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.HintBinding;

public final class OfferViewHolder extends RecyclerView.ViewHolder {

  public HintBinding binding;

  public OfferViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
