/*
 * Adapter that implements many callback interfaces at once, with the int kind fixed at
 * construction choosing the branch inside each kind-dependent method. It keeps no state beyond
 * kind: transition events are forwarded to a listener, errors are logged or sent to billing, menu
 * choices become navigation calls, a Context is turned into a Firebase version string, and billing
 * values are converted or paired. The methods apply(CornerSize), c, countLength, onFailure, p and
 * test ignore kind. Any kind not listed in a switch takes that switch's default branch.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import androidx.fragment.app.r1_2;

import com.torvania.app.R;
import com.torvania.app.BoostedApplication;
import com.torvania.app.fragments.menu.ActionMenuBottomSheetFragmentToCalendarFragment;
import com.torvania.billing.BillingClientFacade;
import com.torvania.billing.BillingRepositoryImpl;
import com.torvania.billing.domain.model.BillingDataResult;
import com.torvania.billing.domain.model.BillingPurchaseResult;
import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.billing.domain.model.PurchaseListResult;
import com.torvania.cloudfunctions.verifypurchase.model.CloudFunctionResultConverter;
import com.torvania.framework.interfaces.Function;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;

import logs.LogCategory;
import app.model.DisplayHelpers;
import app.ui.navigation.NavControllerAware;

/**
 * Stateless callbacks whose behaviour is selected by {@code kind}.
 */
public final class FunctionAdapter implements androidx.concurrent.futures.l_2, androidx.transition.z_2, functions.ResultConsumer, NavControllerAware, r1_2,
        functions.Combiner, functions.Mapper, functions.Condition, Function,
        ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
        LibraryVersionComponent.VersionExtractor, OnFailureListener {
    /**
     * Never changes after construction, and each switch reads it on its own terms. Kind 9, for
     * example, pops the back stack in setNavController, calls onTransitionResume in a, and sends
     * the error to BillingRepositoryImpl.onError in accept.
     */
    public final int kind;

    public FunctionAdapter(int i) {
        this.kind = i;
    }

    @Override  // androidx.transition.z_2
    public final void a(androidx.transition.y_2 listener, androidx.transition.a0_2 transition, boolean isReverse) {
        // Kinds 3 to 6 map to start, end, cancel and pause; any other kind, such as 7, resumes.
        // Only the start and end calls pass isReverse on.
        switch (this.kind) {
            case 3: {
                listener.onTransitionStart(transition, isReverse);
                return;
            }
            case 4: {
                listener.onTransitionEnd(transition, isReverse);
                return;
            }
            case 5: {
                listener.onTransitionCancel(transition);
                return;
            }
            case 6: {
                listener.onTransitionPause(transition);
                return;
            }
            default: {
                listener.onTransitionResume(transition);
                return;
            }
        }
    }

    @Override  // functions.ResultConsumer
    public final void accept(Object value) {
        int kind = this.kind;
        // The cast runs before the switch, so a value that is not a Throwable throws
        // ClassCastException whatever the kind.
        Throwable error = (Throwable) value;
        switch (kind) {
            case 8: {
                int state = BoostedApplication.state;
                AppLogger.error(LogCategory.GENERAL, error);
                return;
            }
            default: {
                // Every kind other than 8 sends the error to the billing repository instead of the
                // application logger.
                BillingRepositoryImpl.onError(error);
                return;
            }
        }
    }

    @Override  // com.google.android.material.shape.ShapeAppearanceModel$CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize size) {
        return MaskableFrameLayout.a(size);
    }

    @Override  // androidx.concurrent.futures.l_2
    public final Object c(androidx.concurrent.futures.k_2 completer) {
        // Fails the completer at once with IllegalStateException, whatever the kind; no work is
        // scheduled.
        completer.b(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override  // com.google.android.material.textfield.TextInputLayout$LengthCounter
    public final int countLength(Editable editable) {
        // Delegates to the static counter on TextInputLayout; kind plays no part.
        return TextInputLayout.c(editable);
    }

    @Override  // NavControllerAware
    public final void setNavController(SafeNavController navController) {
        // Kind 9 pops back to the timeline fragment, and false keeps that fragment on the stack.
        // Kinds 10 and 11 open reports and timers from the menu bottom sheet, and 12 uses a
        // directions object for the calendar. Any other kind goes to settings.
        switch (this.kind) {
            case 9:
                navController.popBackStack(R.id.timelineFragment, false);
                return;
            case 10:
                DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_reportsFragment, navController);
                return;
            case 11:
                DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_timersListFragment, navController);
                return;
            case 12:
                navController.navigate(new ActionMenuBottomSheetFragmentToCalendarFragment());
                return;
            default:
                DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_settingsFragment, navController);
                return;
        }
    }

    @Override  // com.google.firebase.platforminfo.LibraryVersionComponent$VersionExtractor
    public final String extract(Object value) {
        switch (this.kind) {
            case 25: {
                // Each kind picks a different FirebaseCommonRegistrar helper for the same value,
                // and kinds outside 25 to 27 use a. The value must be a Context, or the cast
                // throws.
                return FirebaseCommonRegistrar.c(((Context) value));
            }
            case 26: {
                return FirebaseCommonRegistrar.b(((Context) value));
            }
            case 27: {
                return FirebaseCommonRegistrar.d(((Context) value));
            }
            default: {
                return FirebaseCommonRegistrar.a(((Context) value));
            }
        }
    }

    @Override  // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // Passes every failure to Crashlytics, whatever the kind.
        FirebaseCrashlytics.a(e);
    }

    @Override  // androidx.fragment.app.r1_2
    public final void p(Bundle bundle, String key) {
    }

    @Override  // functions.Condition
    public final boolean test(Object value) {
        // Only Boolean.TRUE passes: null and FALSE give false, and a value that is not a Boolean
        // throws ClassCastException at the cast.
        return Boolean.TRUE.equals((Boolean) value);
    }

    @Override
    public final Object apply(Object value) {
        // The default branch comes first in the source but still only catches kinds other than 17
        // and 20, because case order does not affect how a switch matches.
        switch (this.kind) {
            default: {
                return CloudFunctionResultConverter.toCloudPurchaseResult(((Exception) value));
            }
            case 20: {
                return BillingRepositoryImpl.combinePurchaseResults(((List) value));
            }
            case 17: {
                // Kind 17 returns the boxed boolean from isBillingResultOk, so callers receive an
                // Object rather than a primitive.
                return BillingClientFacade.isBillingResultOk(((playbilling.BillingResponse) value));
            }
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Kinds 15 and 16 merge two results of the same type through their two-argument
        // constructors. Any other kind builds a BillingDataResult with first as product details
        // and second as a purchase result, so the order of the arguments matters.
        switch (this.kind) {
            case 15: {
                return new ProductDetailsResult(((ProductDetailsResult) first), ((ProductDetailsResult) second));
            }
            case 16: {
                return new PurchaseListResult(((PurchaseListResult) first), ((PurchaseListResult) second));
            }
            default: {
                return new BillingDataResult(((ProductDetailsResult) first), ((BillingPurchaseResult) second));
            }
        }
    }
}
