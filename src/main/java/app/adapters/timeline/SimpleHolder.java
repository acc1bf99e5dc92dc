/*
 * Plain holder around a given view; its public binding stays null until a caller sets it.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.HintBinding;

public final class SimpleHolder extends RecyclerView.ViewHolder {
    public HintBinding binding;

    public SimpleHolder(View view) {
        super(view);
    }
}
