/*
 * Feeds a promo carousel in a RecyclerView from a list of CarouselItem. Each item's type, minus
 * one, becomes the view type: 0 and 1 inflate the two plain slide layouts, 2 inflates the offer
 * slide, and any other value gets an empty placeholder view. Only offer slides are bound with
 * data, which shows the item's value as a percentage.
 */
package com.torvania.app.fragments.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;

import app.ui.bindings.HintBinding;
import app.data.ViewFinder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CarouselAdapter extends RecyclerView.Adapter {

  public final Context context;
  /**
   * Starts as an empty list, so getItemCount is 0 until the public field is given real data.
   */
  public List items = Collections.emptyList();

  public CarouselAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_carousel_1, parent, false);
      return new CarouselViewHolder(view);
    } else if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_carousel_2, parent, false);
      return new CarouselViewHolder(view);
    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_carousel_offer, parent, false);
      // The offer layout must contain tv_discount; if it is missing, creation fails at once with
      // the resource name in the message.
      TextView discountView = (TextView) ViewFinder.findChildViewById(R.id.tv_discount, view);
      if (discountView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.tv_discount)));
      }
      // The offer layout's root view is cast to FrameLayout, so that layout must have a
      // FrameLayout root.
      FrameLayout layout = (FrameLayout) view;
      HintBinding binding = new HintBinding(discountView, layout);
      OfferViewHolder viewHolder = new OfferViewHolder(layout);
      viewHolder.binding = binding;
      return viewHolder;
    }
    // Reached for the -1 that getItemViewType returns on a bad position, or any type outside 0 to
    // 2; the holder wraps a new empty View.
    return new CarouselViewHolder(context);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof OfferViewHolder) {
      // The value is unboxed to int and "%%" prints a literal percent sign, so a value of 25 shows
      // as "25%" with digits in the default locale.
      CarouselItem carouselItem = (CarouselItem) items.get(position);
      OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
      offerViewHolder.binding.textView
          .setText(String.format(Locale.getDefault(), "%d%%", (int) carouselItem.value));
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // A null or empty list, or a position past the end, gives view type -1.
    if (items != null && !items.isEmpty() && position < items.size()) {
      // Types are 1-based, so an item of type 3 maps to view type 2, the offer slide.
      return ((CarouselItem) items.get(position)).type - 1;
    }
    return -1;
  }
}
