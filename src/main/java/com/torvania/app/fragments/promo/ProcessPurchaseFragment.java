/*
 * Shows the progress of a purchase. onViewCreated checks that every required child view exists and
 * throws with the name of the first absent one. It then builds the binding, wires the two bottom
 * buttons and subscribes to the billing view model's stream of purchase-state codes. Each code is
 * delivered on the main thread to showPurchaseState, which switches between the processing panel
 * and the success panel, fading the chosen one in. The view model is fetched in onCreate, so it
 * exists before onViewCreated subscribes.
 */
package com.torvania.app.fragments.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.viewmodel.billing.BuySubsViewModel;
import layoutbinding.FragmentProcessPurchaseBinding;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.data.ViewFinder;

/**
 * Screen shown while a purchase is being processed.
 */
public class ProcessPurchaseFragment extends Hilt_ProcessPurchaseFragment {

    /**
     * Set in onCreate; onViewCreated subscribes to its purchase stream.
     */
    public BuySubsViewModel billingViewModel;

    /**
     * Assigned in onViewCreated before the subscription is made, so showPurchaseState always finds
     * it set when codes arrive.
     */
    public FragmentProcessPurchaseBinding binding;


    @Override
    public final int getLayout() {
        return R.layout.fragment_process_purchase;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before any view exists so the subscription in onViewCreated has a source to read
        // from.
        billingViewModel = getViewModel(BuySubsViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId is moved to each ID just before that lookup. A null result drops out of the
        // nesting, and the final throw names that very view.
        int missingId = R.id.fb_backup;
        FloatingBottomButton backupButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_backup, view);
        if (backupButton != null) {
            missingId = R.id.fb_later;
            FloatingBottomButton laterButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_later, view);
            if (laterButton != null) {
                missingId = R.id.iv_boosted_premium;
                // The premium image, the buttons container and the recommendation text are only
                // checked for presence and are not kept in the binding.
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
                                            // Binding arguments come in a fixed order: the backup
                                            // and later buttons, the premium-active and
                                            // processing-payment containers, then the two
                                            // processing texts.
                                            binding = new FragmentProcessPurchaseBinding(backupButton, laterButton,
                                                    premiumActive, processingPayment, processing1, processing2);

                                            // One listener class serves both buttons, told apart
                                            // by its index argument: 0 for the backup button, 1
                                            // for the later button.
                                            backupButton.setOnClickListener(new ProcessPurchaseNavListener(this, 0));
                                            ((FloatingBottomButton) binding.tvLaterBtn)
                                                    .setOnClickListener(new ProcessPurchaseNavListener(this, 1));

                                            // observes the purchases while this fragment's lifecycle is active
                                            Observable<Integer> purchases =
                                                    billingViewModel.getPurchases().subscribeOn(Schedulers.io());
                                            // The subscription is bound to a scope built from this
                                            // fragment's lifecycle, so no disposable is kept or
                                            // cleared here.
                                            // Upstream work runs on the io scheduler set by
                                            // subscribeOn above. Each emission is handed to the
                                            // callback.
                                            purchases.observeOn(AndroidSchedulers.mainThread())
                                                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                                                    .subscribe(this::showPurchaseState);
                                            // Returning skips the throw below, which runs only
                                            // when a required view is absent.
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
        // getResourceName converts the missing ID into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 1 shows the pending text without the subtitle, 2 and 4 the processing text with it, and 3
     * swaps to the success layout. Any other value, such as 0, changes nothing.
     */
    private void showPurchaseState(int purchases) {
        // Each code shows exactly one panel and hides the other. For example, 2 hides the success
        // panel, sets the processing-payment title, shows the subtitle and fades the processing
        // panel in. A 1 does the same but uses the pending-payment title and hides the subtitle.
        switch (purchases) {
            case 1:
            case 2:
            case 4:
                binding.layoutSuccess.setVisibility(View.GONE);
                ((TextView) binding.tvProcessingTitle).setText(purchases == 1
                        ? R.string.premium_pending_payment : R.string.premium_processing_payment);
                binding.tvProcessingSubtitle.setVisibility(purchases == 1 ? View.GONE : View.VISIBLE);
                // A new fade-in is started on every code in this branch, even a repeat of the same
                // code, and the panel is then marked visible.
                ViewFinder.fadeIn(1000L, binding.layoutProcessing).start();
                binding.layoutProcessing.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Code 3 mirrors the branch above: the processing panel is hidden, and the success
                // panel fades in and is shown.
                binding.layoutProcessing.setVisibility(View.GONE);
                ViewFinder.fadeIn(1000L, binding.layoutSuccess).start();
                binding.layoutSuccess.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
