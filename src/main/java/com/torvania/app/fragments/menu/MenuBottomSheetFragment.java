package com.torvania.app.fragments.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torvania.app.R;
import com.torvania.framework.logging.AppLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.ui.bindings.ButtonLayoutBinding;
import app.callbacks.FunctionAdapter;
import callbacks.ResultConsumer;
import callbacks.ScopeWrapper;
import app.lifecycle.LifecycleScopeProvider;
import logging.LogCategory;
import reactive.operators.PremiumStatusFlow;
import reactive.operators.SourceSubscription;
import schedulers.UiSchedulers;
import app.ui.BottomSheetShowListener;
import app.data.AppUtils;
import app.data.ViewFinder;
import values.PremiumStatusValue;
import app.work.DispatchCallback;

public class MenuBottomSheetFragment extends Hilt_MenuBottomSheetFragment {

    public ButtonLayoutBinding binding;

    @Override // com.torvania.app.fragments.common.BaseBottomSheetFragment
    public final int getLayout() {
        return R.layout.fragment_menu_bottom_sheet;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The style must be set before super.onCreateDialog so the dialog is built with it.
        setStyle(0, R.style.Boosted_MenuBottomSheetDialog);
        Dialog bottomSheetDialog = super.onCreateDialog(bundle);
        if (bottomSheetDialog instanceof BottomSheetDialog) {
            try {
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(bottomSheetDialog));
            } catch (Exception e) {
                // A failure to attach the show listener is logged, and the dialog is still
                // returned.
                AppLogger.error(LogCategory.GENERAL, e);
            }
        }
        return bottomSheetDialog;
    }

    @Override // com.torvania.app.fragments.common.BaseBottomSheetFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int i = R.id.ll_items_container;
        // If the container is missing, execution falls through to the NullPointerException that
        // names the resource.
        LinearLayout itemsContainer = (LinearLayout) ViewFinder.findChildViewById(i, view);
        if (itemsContainer != null) {
            // The inflated root must be a LinearLayout, or this cast throws.
            LinearLayout rootLayout = (LinearLayout) view;
            ButtonLayoutBinding buttonLayoutBinding = new ButtonLayoutBinding(itemsContainer);
            this.binding = buttonLayoutBinding;
            DispatchCallback dispatchCallback = new DispatchCallback(this, 5);
            // Items are handed to the consumer in this order, which sets the menu order.
            ArrayList arrayList2 = new ArrayList();
            FunctionAdapter functionAdapter = new FunctionAdapter(9);
            arrayList2.add(new MenuItem(R.id.timeline, R.string.title_timeline, false, functionAdapter));
            FunctionAdapter functionAdapter2 = new FunctionAdapter(10);
            arrayList2.add(new MenuItem(R.id.reports, R.string.reports, false, functionAdapter2));
            FunctionAdapter functionAdapter3 = new FunctionAdapter(11);
            // Timers is the only premium-only entry and the only one given a navAction.
            MenuItem menuItem2 = new MenuItem(R.id.timers, R.string.timers, true, functionAdapter3);
            menuItem2.navAction = new DispatchCallback(dispatchCallback, 4);
            arrayList2.add(menuItem2);
            FunctionAdapter functionAdapter4 = new FunctionAdapter(12);
            arrayList2.add(new MenuItem(R.id.calendar, R.string.calendar, false, functionAdapter4));
            MenuItem menuItem3 = new MenuItem();
            // This entry has no id, title or listener. Only its itemType 3 distinguishes it from
            // normal items, which use type 2.
            menuItem3.itemType = 3;
            arrayList2.add(menuItem3);
            FunctionAdapter functionAdapter5 = new FunctionAdapter(13);
            arrayList2.add(new MenuItem(R.id.settings, R.string.settings, false, functionAdapter5));
            // Premium status is delivered on the main thread, and the subscription is scoped to
            // this fragment's lifecycle.
            PremiumStatusFlow premiumStatusFlow = observeIsPremiumActive().observeOn(UiSchedulers.mainThread());
            ScopeWrapper scopeWrapper = AppUtils.wrapWithCache(LifecycleScopeProvider.forLifecycle(this));
            ResultConsumer resultConsumer = new ResultConsumer(2, this, arrayList2);
            PremiumStatusValue premiumStatusValue = (PremiumStatusValue) scopeWrapper.scope;
            new SourceSubscription(1, premiumStatusFlow, premiumStatusValue).subscribe(resultConsumer);
            return;
        }
        // Reached only when the items container is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
