/*
 * Frame layout that inflates a layout into itself, wraps the required tv_discount text view in a
 * HintBinding, and writes an integer discount into it through the price_off string.
 */
package app.ui.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.R;

import app.data.ViewFinder;
import app.ui.bindings.HintBinding;

public final class DiscountView extends FrameLayout {
    public final HintBinding binding;

    public DiscountView(Context context) {
        super(context, null, 0);
        // attachToRoot is false and the root is added explicitly, so the inflated root becomes
        // this frame's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.view_crown_premium_icon, this, false);
        this.addView(root);
        TextView tvDiscount = (TextView) ViewFinder.findRequiredView(R.id.tv_discount, root);
        // A missing view fails at once with the id's resource name, so binding is never left null.
        if (tvDiscount == null) {
            String missingId = root.getResources().getResourceName(R.id.tv_discount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            LinearLayout linearLayout = (LinearLayout) root;
            this.binding = new HintBinding(tvDiscount);
        }
    }

    public void setDiscount(int discount) {
        // price_off must hold exactly one integer format specifier, which receives the discount.
        binding.textView.setText(String.format(getResources().getString(R.string.price_off), discount));
    }
}
