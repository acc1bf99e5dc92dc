/*
 * Shows offer cards in a RecyclerView and picks each row's layout from the class of its entry in
 * items. onCreateViewHolder inflates that layout, requires the offer card child and attaches the
 * two public listeners to the card. onBindViewHolder then fills discount rows with a percentage
 * and offer text. Listeners and items must be assigned before the list creates or counts rows.
 */
package app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ViewFinder;
import databinding.ActionBarBinding;
import app.timeline.ExtendedInterval;
import app.timeline.PlainInterval;
import android.view.LayoutInflater;
import com.torvania.app.R;
import com.torvania.app.components.views.DiscountOfferCardView;
import com.torvania.app.components.views.LastChanceOfferCardView;
import com.torvania.app.fragments.promo.CarouselViewHolder;

import java.util.List;
import java.util.Locale;

public final class OffersAdapter extends RecyclerView.Adapter {
    /**
     * This is read only when a holder is created, so replacing it later leaves existing cards on
     * the old listener.
     */
    public View.OnClickListener hideListener;
    /**
     * It is attached as both the card's upgrade listener and its plain click listener, so either
     * tap reaches the same handler.
     */
    public View.OnClickListener actionListener;

    /**
     * getItemCount and getItemViewType read this directly, so it must be non-null once the adapter
     * is attached.
     */
    public List items;

    @Override
    public final int getItemViewType(int position) {
        final Object item = items.get(position);
        if (item instanceof ExtendedInterval) {
            return R.layout.row_timeline_discount_offer;
        }
        if (item instanceof PlainInterval) {
            return R.layout.row_timeline_last_chance_offer;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only discount rows are filled here. The cast below works because getItemViewType maps
        // ExtendedInterval entries to the layout that yields a SimpleViewHolder.
        if (holder instanceof SimpleViewHolder) {
            final ExtendedInterval interval = (ExtendedInterval) items.get(position);
            final SimpleViewHolder h = (SimpleViewHolder) holder;

            // The sequence value becomes the discount percent, so 30 shows as "30%" and is also
            // the argument of the offer text.
            final int discount = interval.sequence;
            // Subscription offers use their own text
            final int textID =
                    interval.priority == 1
                            ? R.string.subs_offer_text
                            : R.string.offer_text;

            final DiscountOfferCardView cardView = (DiscountOfferCardView) h.binding.delegate;
            final ActionBarBinding cardBinding = cardView.binding;
            ((TextView) cardBinding.moreButton).setText(String.format(Locale.getDefault(), "%d%%", discount));
            ((TextView) cardBinding.secondaryView).setText(
                    String.format(cardView.getResources().getString(textID), discount));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.row_timeline_discount_offer) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_discount_offer, parent, false);
            final DiscountOfferCardView cardView =
                    (DiscountOfferCardView) ViewFinder.findChildViewById(R.id.ocv_offer_card, view);
            // A layout without the card child fails at once, and the message names the ID by its
            // resource name.
            if (cardView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.ocv_offer_card)));
            }
            final FrameLayout layout = (FrameLayout) view;
            // The binding is kept on the holder so onBindViewHolder can reach the card without
            // another lookup.
            final DiscountOfferRowBinding binding = new DiscountOfferRowBinding(layout, cardView);
            final SimpleViewHolder holder = new SimpleViewHolder(layout);
            holder.binding = binding;
            cardView.setOnHideClickListener(hideListener);
            cardView.setOnUpgradeClickListener(actionListener);
            cardView.setOnClickListener(actionListener);

            return holder;
        }

        if (viewType == R.layout.row_timeline_last_chance_offer) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_last_chance_offer, parent, false);
            final LastChanceOfferCardView cardView =
                    (LastChanceOfferCardView) ViewFinder.findChildViewById(R.id.ocv_offer_card, view);
            if (cardView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.ocv_offer_card)));
            }
            final FrameLayout layout = (FrameLayout) view;
            // Last-chance rows get a CarouselViewHolder, so onBindViewHolder leaves their text as
            // the layout set it.
            final CarouselViewHolder holder = new CarouselViewHolder(layout);
            cardView.setOnHideClickListener(hideListener);
            cardView.setOnUpgradeClickListener(actionListener);
            cardView.setOnClickListener(actionListener);

            return holder;
        }

        // Other types, including 0, get a CarouselViewHolder built from the parent's context.
        return new CarouselViewHolder(parent.getContext());
    }
}
