package com.torvania.app.fragments.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.work.DispatchCallback;
import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.viewmodel.billing.SubscriptionViewModel;
import concurrency.Schedulers;
import converters.ScopeConverter;
import layoutbinding.FragmentProcessPurchaseBinding;
import app.lifecycle.LifecycleScopeProvider;
import reactive.operators.PremiumStatusFlow;
import reactive.operators.SourceSubscription;
import scopes.ScopeSource;
import app.data.AppUtils;
import app.data.ViewFinder;

/**
 * Screen shown while a purchase is being processed.
 */
public class ProcessPurchaseFragment extends Hilt_ProcessPurchaseFragment {

    /**
     * Source of the purchase stream this screen observes. It is assigned in onCreate.
     */
    public SubscriptionViewModel billingViewModel;

    public FragmentProcessPurchaseBinding binding;


    @Override
    public final int getLayout() {
        return R.layout.fragment_process_purchase;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate so it already exists when onViewCreated subscribes to its
        // purchases.
        billingViewModel = getViewModel(SubscriptionViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup records its id in missingId first. A null result then lets the exception
        // below name the exact view missing from the layout.
        int missingId = R.id.fb_backup;
        FloatingBottomButton backupButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_backup, view);
        if (backupButton != null) {
            missingId = R.id.fb_later;
            FloatingBottomButton laterButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_later, view);
            if (laterButton != null) {
                missingId = R.id.iv_boosted_premium;
                if ((ImageView) ViewFinder.findChildViewById(R.id.iv_boosted_premium, view) != null) {
                    missingId = R.id.ll_buttons_container;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_buttons_container, view) != null) {
                        missingId = R.id.ll_premium_active;
                        RelativeLayout premiumActive =
                                (RelativeLayout) ViewFinder.findChildViewById(R.id.ll_premium_active, view);
                        if (premiumActive != null) {
                            missingId = R.id.ll_processing_payment;
                            LinearLayout processingPayment =
                                    (LinearLayout) ViewFinder.findChildViewById(R.id.ll_processing_payment, view);
                            if (processingPayment != null) {
                                missingId = R.id.tv_backup_recommendation;
                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_backup_recommendation, view) != null) {
                                    missingId = R.id.tv_processing1;
                                    TextView processing1 = (TextView) ViewFinder.findChildViewById(R.id.tv_processing1, view);
                                    if (processing1 != null) {
                                        missingId = R.id.tv_processing2;
                                        TextView processing2 =
                                                (TextView) ViewFinder.findChildViewById(R.id.tv_processing2, view);
                                        if (processing2 != null) {
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            binding = new FragmentProcessPurchaseBinding(backupButton, laterButton,
                                                    premiumActive, processingPayment, processing1, processing2);

                                            // The shared listener class tells buttons apart by the
                                            // second argument: 0 for the backup button, 1 for the
                                            // later button.
                                            backupButton.setOnClickListener(new ProcessPurchaseNavListener(this, 0));
                                            ((FloatingBottomButton) binding.tvLaterBtn)
                                                    .setOnClickListener(new ProcessPurchaseNavListener(this, 1));

                                            // observes the purchases while this fragment's lifecycle is active
                                            PremiumStatusFlow purchases =
                                                    billingViewModel.getPurchases().subscribeOn(Schedulers.io());
                                            // The subscription is bound to a scope built from this
                                            // fragment's lifecycle, so no disposable is kept or
                                            // cleared here.
                                            ScopeConverter converter =
                                                    AppUtils.wrapWithCache(LifecycleScopeProvider.forLifecycle(this));
                                            DispatchCallback callback = new DispatchCallback(this, 7);
                                            ScopeSource scope = (ScopeSource) converter.scope;
                                            // Upstream work runs on the io scheduler set by
                                            // subscribeOn above. Each emission is handed to the
                                            // callback.
                                            new SourceSubscription(1, purchases, scope).subscribe(callback);
                                            // Reached only when every required view was found and
                                            // the subscription is in place.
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
        // Reached when any lookup failed. missingId holds the id of the first view that was not
        // found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
