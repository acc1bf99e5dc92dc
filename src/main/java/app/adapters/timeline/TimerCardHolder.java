/*
 * Holds a card row of a SectionAdapter and gives its content area and its floating button separate
 * TimerRowClickListener instances, kinds 0 and 1, which decide where each tap is reported.
 */
package app.adapters.timeline;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import inapp.BuyInAppBinding;

import com.torvania.app.components.views.FloatingBottomButton;

public final class TimerCardHolder extends RecyclerView.ViewHolder {

    public final SectionAdapter adapter;
    public final BuyInAppBinding binding;

    public TimerCardHolder(SectionAdapter adapter, BuyInAppBinding binding) {
        super((CardView) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;

        ((LinearLayout) binding.contentLayout).setOnClickListener(
                new TimerRowClickListener(this, 0));
        ((FloatingBottomButton) binding.primaryView).setOnClickListener(
                new TimerRowClickListener(this, 1));
    }
}
