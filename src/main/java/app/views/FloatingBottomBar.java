/*
 * Inflates the floating button bar layout, confirms that each required child view exists, and
 * keeps four of them in a w2_2 holder. The float button goes in a, the right icon container in b,
 * its wrapper in c and the image icon in d. The drawer button opens the app menu. The two
 * setRightIcon overloads switch the right slot between an image resource and a caller-supplied
 * view.
 */
package app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.w2_2;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

import app.data.ViewFinder;

public final class FloatingBottomBar extends FrameLayout {

    public final w2_2 viewHolder;

    public FloatingBottomBar(Context context) {
        super(context, null, 0);
        View bounds = LayoutInflater.from(context).inflate(R.layout.floating_button_bar, this, false);
        addView(bounds);
        // id always holds the view being looked up, so when a lookup returns null the exception
        // names the first missing view.
        int id = R.id.bfb_float_button;
        FloatingBottomButton floatButton = (FloatingBottomButton) ViewFinder.find(R.id.bfb_float_button, bounds);
        if (floatButton != null) {
            id = R.id.fl_right_icon_container;
            FrameLayout rightIconContainer0 = (FrameLayout) ViewFinder.find(R.id.fl_right_icon_container, bounds);
            if (rightIconContainer0 != null) {
                id = R.id.fl_right_icon_wrapper;
                FrameLayout rightIconWrapper0 = (FrameLayout) ViewFinder.find(R.id.fl_right_icon_wrapper, bounds);
                if (rightIconWrapper0 != null) {
                    id = R.id.ib_right_icon;
                    ImageView rightIcon = (ImageView) ViewFinder.find(R.id.ib_right_icon, bounds);
                    if (rightIcon != null) {
                        id = R.id.iv_drawer_button;
                        View drawerButton = (ImageView) ViewFinder.find(R.id.iv_drawer_button, bounds);
                        if (drawerButton != null) {
                            id = R.id.rl_bar;
                            // The bar and shadow views are only checked for presence and are not
                            // kept; the root must be a RelativeLayout or the cast throws.
                            if ((RelativeLayout) ViewFinder.find(R.id.rl_bar, bounds) != null) {
                                id = R.id.v_bottom_bar_shadow;
                                if (ViewFinder.find(R.id.v_bottom_bar_shadow, bounds) != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) bounds;
                                    w2_2 viewHolder0 = new w2_2();
                                    viewHolder0.a = floatButton;
                                    viewHolder0.b = rightIconContainer0;
                                    viewHolder0.c = rightIconWrapper0;
                                    viewHolder0.d = rightIcon;
                                    this.viewHolder = viewHolder0;
                                    drawerButton.setOnClickListener(new AppMenuClickListener(context, 0));
                                    // The image icon starts hidden until setRightIcon(int) shows
                                    // it.
                                    rightIcon.setVisibility(GONE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns that id into its resource name
        // for the message.
        String message = "Missing required view with ID: ".concat(bounds.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public FloatingBottomButton getFloatingBottomButton() {
        // Returns the button stored in slot a during construction.
        return  (FloatingBottomButton) this.viewHolder.a;

    }

    /**
     * Hides the custom-view container and shows the image icon with the given drawable, the
     * reverse of setRightIcon(View).
     */
    public void setRightIcon(int iconRes) {
        ((FrameLayout) viewHolder.b).setVisibility(GONE);
        ((ImageView) viewHolder.d).setVisibility(VISIBLE);
        ((ImageView) viewHolder.d).setImageResource(iconRes);
    }

    /**
     * The listener goes on the wrapper in slot c, not on either icon directly;
     * setRightIconVisibility targets the same wrapper.
     */
    public void setRightIconClickListener(OnClickListener listener) {
        ((FrameLayout) viewHolder.c).setOnClickListener(listener);
    }

    public void setRightIconVisibility(int visibility) {
        ((FrameLayout)viewHolder.c).setVisibility(visibility);
    }

    /**
     * Shows the container and hides the image icon, replacing any earlier custom view so the
     * container holds only this one.
     */
    public void setRightIcon(View icon) {
        ((FrameLayout) viewHolder.b).setVisibility(VISIBLE);
        ((ImageView) viewHolder.d).setVisibility(GONE);
        ((FrameLayout) viewHolder.b).removeAllViews();
        ((FrameLayout) viewHolder.b).addView(icon);
    }
}
