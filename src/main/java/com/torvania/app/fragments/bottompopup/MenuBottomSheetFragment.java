/*
 * Builds the app's navigation menu as a bottom sheet dialog. onCreateDialog applies the menu style
 * and attaches a show listener. onViewCreated checks the layout for its item container, builds the
 * binding, and assembles a fixed list of menu items. That list is handed to a MenuItemsObserver,
 * which follows the fragment's items LiveData for as long as the view lives.
 */
package com.torvania.app.fragments.bottompopup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torvania.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import shared.core.app.databinding.MenuBottomSheetBinding;
import shared.core.app.fragments.base.BaseBottomSheetFragment;
import shared.core.app.fragments.observers.MenuItemsObserver;
import shared.core.app.logging.LogCategory;
import shared.core.app.menu.BottomSheetShowListener;
import shared.core.app.menu.CalendarAction;
import shared.core.app.menu.MenuItem;
import shared.core.app.menu.ReportsAction;
import shared.core.app.menu.SettingsAction;
import shared.core.app.menu.TimelineAction;
import shared.core.app.menu.TimersAction;
import shared.core.app.menu.TimersSecondaryAction;
import shared.core.diagnostics.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class MenuBottomSheetFragment extends BaseBottomSheetFragment {

    public MenuBottomSheetBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_bottom_sheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the dialog is built with this theme.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Boosted_MenuBottomSheetDialog);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is attached only to BottomSheetDialog instances; a failure while
        // attaching is logged, and the dialog is still returned.
        if (dialog instanceof BottomSheetDialog) {
            try {
                dialog.setOnShowListener(new BottomSheetShowListener(dialog));
            } catch (Exception e) {
                Logger.log(LogCategory.GENERAL, e);
            }
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hand-written binding check: a missing container fails fast with the resource name in the
        // message, and the root is also cast to LinearLayout, which throws if the layout root has
        // another class.
        View partialViewBinding = view.findViewById(R.id.ll_items_container);
        if (partialViewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.ll_items_container)));
        }
        binding = new MenuBottomSheetBinding(
                (LinearLayout) view,
                (LinearLayout) partialViewBinding);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.id.timeline, R.string.title_timeline, false, TimelineAction.INSTANCE));
        menuItems.add(new MenuItem(R.id.reports, R.string.reports, false, ReportsAction.INSTANCE));
        // Timers is the only item built with true and the only one given a secondary action.
        MenuItem timers = new MenuItem(R.id.timers, R.string.productivity_timers, true, TimersAction.INSTANCE);
        timers.secondaryAction = TimersSecondaryAction.INSTANCE;
        menuItems.add(timers);
        menuItems.add(new MenuItem(R.id.calendar, R.string.calendar, false, CalendarAction.INSTANCE));
        menuItems.add(new MenuItem());
        menuItems.add(new MenuItem(R.id.settings, R.string.settings, false, SettingsAction.INSTANCE));
        // Tied to the view lifecycle, so the observer stops when the view is destroyed rather than
        // when the fragment is.
        getItems().observe(getViewLifecycleOwner(), new MenuItemsObserver(this, menuItems));
    }

}
