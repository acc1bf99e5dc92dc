package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cards.TimerBinding;

import com.torvania.app.R;
import com.torvania.app.components.views.TrackingCardView;

public final class TrackingViewHolder extends RecyclerView.ViewHolder {
    public final TimerBinding binding;
    public final TimelineAdapter2 adapter;

    public TrackingViewHolder(
            TimelineAdapter2 adapter,
            TimerBinding binding) {
        super((FrameLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The card must be a TrackingCardView, while TimerViewHolder casts the same binding type's
        // card to TimerCardView.
        TrackingCardView tracking = (TrackingCardView) binding.card;
        tracking.setButtonText(R.string.stop);
        // These codes must match TrackingClickListener: 0 means stop, and any other code, here 1,
        // opens the card.
        tracking.getButtonView().setOnClickListener(new TrackingClickListener(
                this, 0));
        tracking.getCardView().setOnClickListener(new TrackingClickListener(
                this, 1));
        tracking.getTaskCheckBoxView().setOnCheckedChangeListener(
                new com.google.firebase.functions.c_2(this, 20));
    }
}
