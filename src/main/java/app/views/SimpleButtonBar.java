/*
 * Inflates the simple button bar layout, checks its required child views, and keeps only the
 * buttons container in a ButtonLayoutBinding. The drawer button opens the app menu and the more
 * button is hidden; clearButtons empties the container.
 */
package app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvania.app.R;

import app.data.ViewFinder;

import app.ui.bindings.ButtonLayoutBinding;

public final class SimpleButtonBar extends FrameLayout {
    public final ButtonLayoutBinding viewHolder;

    public SimpleButtonBar(Context context) {
        super(context, null, 0);
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_simple_button_bar, this, false);
        this.addView(inflatedView);
        // id tracks the view being looked up, so the exception names the first one missing.
        int id = R.id.ib_more;
        ImageButton optionsButton = (ImageButton) ViewFinder.findChildViewById(R.id.ib_more, inflatedView);
        if (optionsButton != null) {
            id = R.id.iv_drawer_button;
            ImageView drawerButton = (ImageView) ViewFinder.findChildViewById(R.id.iv_drawer_button, inflatedView);
            if (drawerButton != null) {
                id = R.id.ll_buttons_container;
                LinearLayout buttonsContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_buttons_container, inflatedView);
                if (buttonsContainer != null) {
                    id = R.id.v_bottom_bar_shadow;
                    // The shadow view is only checked for presence; the root must be a
                    // LinearLayout or the cast throws.
                    if (ViewFinder.findChildViewById(R.id.v_bottom_bar_shadow, inflatedView) != null) {
                        LinearLayout root = (LinearLayout) inflatedView;
                        viewHolder = new ButtonLayoutBinding(buttonsContainer);
                        drawerButton.setOnClickListener(new AppMenuClickListener(context, 1));
                        optionsButton.setVisibility(GONE);
                        return;
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the resource name of that id goes into the
        // message.
        String message = "Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void clearButtons() {
        // Removes every child of the container, leaving it empty for new buttons.
        viewHolder.container.removeAllViews();
    }
}
