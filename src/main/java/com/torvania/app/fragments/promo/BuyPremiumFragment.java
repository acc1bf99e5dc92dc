/*
 * Runs the premium purchase screen on top of a BillingViewModel. In onCreate it gets the view
 * model, registers a load strategy and attaches observers, built around this fragment, to the view
 * model's SKU-detail and buy-response members. Once the view exists, onViewCreated gathers every
 * required child view into a FragmentBuyPremiumBinding and attaches click listeners to the
 * purchase, try-again, backup and later buttons. showPurchaseError and those listeners work
 * through the binding, so onViewCreated must finish first. While the fragment is started, the
 * activity's navigation bar uses the main background colour, and onStop sets it back to the
 * bottom-bar colour.
 */
package com.torvania.app.fragments.promo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LastChanceOfferCardView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

import common.modules.app.databinding.FragmentBuyPremiumBinding;
import common.modules.app.ui.base.BaseFragment;
import common.modules.app.ui.promo.BackupClickListener;
import common.modules.app.ui.promo.BuyResponseObserver;
import common.modules.app.ui.promo.LaterClickListener;
import common.modules.app.ui.promo.PurchaseClickListener;
import common.modules.app.ui.promo.SkuDetailsObserver;
import common.modules.app.ui.promo.TryAgainClickListener;
import common.modules.app.ui.util.DensityUtils;
import common.modules.app.viewmodel.billing.BillingViewModel;

public class BuyPremiumFragment extends BaseFragment {

    public static final int defaultCode = 0;

    /**
     * Assigned in onCreate, so it is null until the fragment has been created.
     */
    public BillingViewModel viewModel;
    /**
     * Null until onViewCreated finds every required view. If any lookup fails it stays null,
     * because the exception is thrown before assignment.
     */
    public FragmentBuyPremiumBinding binding;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay
     * public and take no arguments.
     */
    public BuyPremiumFragment() { }

    @Override
    public int getLayoutId() {
        // onViewCreated casts the view it receives to RelativeLayout as the binding root, so the
        // root of this layout must be a RelativeLayout.
        return R.layout.fragment_buy_premium;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before the next three lines use it, because each of them reads
        // one of its members.
        viewModel = getViewModel(BillingViewModel.class);
        // The string key is passed as it stands, and its effect depends on the view model's
        // load-strategy code.
        viewModel.loadStrategies.registerLoadStrategy("BILLING_VIEW_MODEL_CONNECTION");
        // Passes this fragment and a SkuDetailsObserver built around it to f on the SKU-detail
        // member. The buy-response observer below is wired the same way.
        viewModel.skuDetails.f(this, new SkuDetailsObserver(this));
        viewModel.buyResponse.f(this, new BuyResponseObserver(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // setNavigationBarColor exists only from API 21 (Lollipop). The null check skips the call
        // when the fragment has no activity, for example after detaching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            // This colour stays in place only while the fragment is started. onStop replaces it
            // with the bottom-bar colour, so the two must be changed together.
            getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.main_bg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            // Sets the navigation bar back to the colour used outside this screen, undoing the
            // change made in onStart.
            getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.bottom_bar_bg));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // out of the nested checks, id still holds the ID of the view that was missing. The error
        // message after the nesting depends on that.
        int id = R.id.action_bar;
        // Each lookup runs only after the previous view was found, so the first missing view stops
        // the chain and the later IDs are never looked up.
        DefaultActionBar defaultActionBar = (DefaultActionBar) view.findViewById(id);
        if (defaultActionBar != null) {
            id = R.id.cv_last_chance_offer_card;
            LastChanceOfferCardView spLastChanceOfferCardView = (LastChanceOfferCardView) view.findViewById(id);
            if (spLastChanceOfferCardView != null) {
                id = R.id.fb_backup;
                FloatingBottomButton spFloatingBottomButton = (FloatingBottomButton) view.findViewById(id);
                if (spFloatingBottomButton != null) {
                    id = R.id.fb_later;
                    FloatingBottomButton spFloatingBottomButton1 = (FloatingBottomButton) view.findViewById(id);
                    if (spFloatingBottomButton1 != null) {
                        id = R.id.fb_purchase;
                        FloatingBottomButton spFloatingBottomButton2 = (FloatingBottomButton) view.findViewById(id);
                        if (spFloatingBottomButton2 != null) {
                            id = R.id.fb_try_again;
                            FloatingBottomButton spFloatingBottomButton3 = (FloatingBottomButton) view.findViewById(id);
                            if (spFloatingBottomButton3 != null) {
                                id = R.id.fl_purchase_error_container;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                                if (linearLayout != null) {
                                    id = R.id.iv_auto_backup;
                                    ImageView imageView = (ImageView) view.findViewById(id);
                                    if (imageView != null) {
                                        id = R.id.iv_boosted_premium;
                                        ImageView imageView2 = (ImageView) view.findViewById(id);
                                        if (imageView2 != null) {
                                            id = R.id.iv_colors;
                                            ImageView imageView3 = (ImageView) view.findViewById(id);
                                            if (imageView3 != null) {
                                                id = R.id.iv_exports;
                                                ImageView imageView4 = (ImageView) view.findViewById(id);
                                                if (imageView4 != null) {
                                                    id = R.id.iv_intervals;
                                                    ImageView imageView5 = (ImageView) view.findViewById(id);
                                                    if (imageView5 != null) {
                                                        id = R.id.iv_timers;
                                                        ImageView imageView6 = (ImageView) view.findViewById(id);
                                                        if (imageView6 != null) {
                                                            id = R.id.ll_buttons_container;
                                                            LinearLayout linearLayout1 = (LinearLayout) view.findViewById(id);
                                                            if (linearLayout1 != null) {
                                                                id = R.id.ll_offer;
                                                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
                                                                if (linearLayout2 != null) {
                                                                    id = R.id.ll_premium_active;
                                                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
                                                                    if (relativeLayout != null) {
                                                                        id = R.id.ll_processing_payment;
                                                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(id);
                                                                        if (linearLayout3 != null) {
                                                                            id = R.id.ll_purchase_container;
                                                                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(id);
                                                                            if (linearLayout4 != null) {
                                                                                id = R.id.rl_payment;
                                                                                RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(id);
                                                                                if (relativeLayout1 != null) {
                                                                                    id = R.id.rl_premium_promo;
                                                                                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(id);
                                                                                    if (relativeLayout2 != null) {
                                                                                        id = R.id.sv_features_container;
                                                                                        ScrollViewContainer scrollViewContainer = (ScrollViewContainer) view.findViewById(id);
                                                                                        if (scrollViewContainer != null) {
                                                                                            id = R.id.tv_auto_backup_header;
                                                                                            TextView textView = (TextView) view.findViewById(id);
                                                                                            if (textView != null) {
                                                                                                id = R.id.tv_backup_recommendation;
                                                                                                TextView textView2 = (TextView) view.findViewById(id);
                                                                                                if (textView2 != null) {
                                                                                                    id = R.id.tv_billing_unavailable;
                                                                                                    TextView textView3 = (TextView) view.findViewById(id);
                                                                                                    if (textView3 != null) {
                                                                                                        id = R.id.tv_colors_header;
                                                                                                        TextView textView4 = (TextView) view.findViewById(id);
                                                                                                        if (textView4 != null) {
                                                                                                            id = R.id.tv_discount;
                                                                                                            TextView textView5 = (TextView) view.findViewById(id);
                                                                                                            if (textView5 != null) {
                                                                                                                id = R.id.tv_exports_header;
                                                                                                                TextView textView6 = (TextView) view.findViewById(id);
                                                                                                                if (textView6 != null) {
                                                                                                                    id = R.id.tv_intervals_header;
                                                                                                                    TextView textView7 = (TextView) view.findViewById(id);
                                                                                                                    if (textView7 != null) {
                                                                                                                        id = R.id.tv_processing1;
                                                                                                                        TextView textView8 = (TextView) view.findViewById(id);
                                                                                                                        if (textView8 != null) {
                                                                                                                            id = R.id.tv_processing2;
                                                                                                                            TextView textView9 = (TextView) view.findViewById(id);
                                                                                                                            if (textView9 != null) {
                                                                                                                                id = R.id.tv_timers_header;
                                                                                                                                TextView textView10 = (TextView) view.findViewById(id);
                                                                                                                                if (textView10 != null) {
                                                                                                                                    id = R.id.tv_upgrade_description;
                                                                                                                                    TextView textView11 = (TextView) view.findViewById(id);
                                                                                                                                    if (textView11 != null) {
                                                                                                                                        // The arguments must follow the order of the binding
                                                                                                                                        // constructor's parameters. Swapping two views of
                                                                                                                                        // the same type, such as two FloatingBottomButtons,
                                                                                                                                        // would still compile but would wire the wrong
                                                                                                                                        // widget.
                                                                                                                                        binding = new FragmentBuyPremiumBinding((RelativeLayout) view, defaultActionBar, spLastChanceOfferCardView,
                                                                                                                                                spFloatingBottomButton, spFloatingBottomButton1, spFloatingBottomButton2, spFloatingBottomButton3,
                                                                                                                                                linearLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout1,
                                                                                                                                                linearLayout2, relativeLayout, linearLayout3, linearLayout4, relativeLayout1, relativeLayout2,
                                                                                                                                                scrollViewContainer, textView, textView2, textView3, textView4, textView5, textView6, textView7,
                                                                                                                                                textView8, textView9, textView10, textView11);
                                                                                                                                        // The action bar is registered as the scroll-top
                                                                                                                                        // listener of the features scroll container, so it
                                                                                                                                        // is passed that container's scroll-top events.
                                                                                                                                        scrollViewContainer.setOnScrollTopListener(defaultActionBar);
                                                                                                                                        // The listeners are attached only after binding is
                                                                                                                                        // assigned, so a click handler that reaches back
                                                                                                                                        // through this fragment finds the binding already
                                                                                                                                        // set.
                                                                                                                                        binding.fbPurchase.setOnClickListener(new PurchaseClickListener(this));
                                                                                                                                        binding.fbTryAgain.setOnClickListener(new TryAgainClickListener(this));
                                                                                                                                        binding.fbBackup.setOnClickListener(new BackupClickListener(this));
                                                                                                                                        binding.fbLater.setOnClickListener(new LaterClickListener(this));
                                                                                                                                        // Returning here skips the throw below, which is
                                                                                                                                        // reached only when some lookup in the chain
                                                                                                                                        // returned null.
                                                                                                                                        return;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name. For example, if fb_later is
        // missing, id equals R.id.fb_later and the message ends with the app package followed by
        // ":id/fb_later".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * errorResId must be a string resource. billingResponseCode is appended through the
     * premium_billing_error_code format. This method needs binding, so it must not run before
     * onViewCreated has succeeded.
     */
    public final void showPurchaseError(int errorResId, int billingResponseCode) {
        // The processing indicator is hidden first, so the processing state and the error
        // container are not shown together.
        binding.llProcessingPayment.setVisibility(View.GONE);
        // Joins the resolved error message, a space, and the code format string with the code
        // filled in. For example, an error text "Payment failed" and code 7 give "Payment failed "
        // followed by that format with 7 in it.
        String purchaseError = (getResources().getString(errorResId)) + " " +
                String.format(getResources().getString(R.string.premium_billing_error_code), billingResponseCode);
        binding.purchaseErrorText.setText(purchaseError);
        binding.flPurchaseErrorContainer.setVisibility(View.VISIBLE);
        // The container is made visible before the show animation starts, so the animation runs on
        // a view that is already visible. 500 is passed to createShowAnimation as it stands.
        binding.flPurchaseErrorContainer.startAnimation(DensityUtils.createShowAnimation(binding.flPurchaseErrorContainer.getContext(), 500));
    }
}
