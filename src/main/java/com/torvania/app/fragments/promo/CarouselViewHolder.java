/*
 * Holder with no bindings of its own; the Context constructor wraps a new empty View, which the
 * adapter uses as a placeholder for unknown view types.
 */
package com.torvania.app.fragments.promo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {

  public CarouselViewHolder(@NonNull Context context) {
    super(new View(context));
  }

  public CarouselViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
