package app.ui.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LastChanceOfferCardView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

/**
 * The views of the in-app purchase screen (fragment_buy_in_app) that its code keeps, in the
 * order the screen looks them up.
 */
public final class FragmentBuyInAppBinding {
    public final DefaultActionBar actionBar;
    public final LastChanceOfferCardView lastChanceOffer;
    public final FloatingBottomButton priceButton;
    public final FloatingBottomButton tryAgainButton;
    /** The purchase error section with its retry button. */
    public final LinearLayout initiateBuyingButton;
    /** The discount offer's row (percent tag). */
    public final LinearLayout countdown;
    /** The purchase section with the price button. */
    public final LinearLayout billingProgress;
    public final ScrollViewContainer featuresContainer;
    public final TextView billingUnavailableText;
    public final TextView priceTagText;

    public FragmentBuyInAppBinding(DefaultActionBar actionBar, LastChanceOfferCardView lastChanceOffer,
            FloatingBottomButton priceButton, FloatingBottomButton tryAgainButton,
            LinearLayout initiateBuyingButton, LinearLayout countdown, LinearLayout billingProgress,
            ScrollViewContainer featuresContainer, TextView billingUnavailableText, TextView priceTagText) {
        this.actionBar = actionBar;
        this.lastChanceOffer = lastChanceOffer;
        this.priceButton = priceButton;
        this.tryAgainButton = tryAgainButton;
        this.initiateBuyingButton = initiateBuyingButton;
        this.countdown = countdown;
        this.billingProgress = billingProgress;
        this.featuresContainer = featuresContainer;
        this.billingUnavailableText = billingUnavailableText;
        this.priceTagText = priceTagText;
    }
}
