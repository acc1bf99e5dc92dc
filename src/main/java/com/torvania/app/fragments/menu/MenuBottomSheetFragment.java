/*
 * Shows the app menu as a bottom sheet. onViewCreated builds a fixed list of MenuItem entries and
 * subscribes to the premium state, and each emission calls showItems to redraw every row.
 * showItems highlights the entry for the first fragment in the parent manager and tags
 * premium-only entries when premium is off. It attaches a MenuClickListener to each row, which
 * runs one of the item's navigation lambdas. onDestroyView disposes the subscription, so
 * onViewCreated must have completed first.
 */
package com.torvania.app.fragments.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.framework.logging.AppLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.model.DisplayHelpers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.ui.bindings.ButtonLayoutBinding;
import v4.LogCategory;
import app.ui.BottomSheetShowListener;
import app.data.ViewFinder;

public class MenuBottomSheetFragment extends Hilt_MenuBottomSheetFragment {

    public ButtonLayoutBinding binding;
    /**
     * Kept so onDestroyView can dispose it; stays null until onViewCreated reaches the subscribe
     * call.
     */
    private Disposable premiumSubscription;

    @Override // com.torvania.app.fragments.common.BaseBottomSheetFragment
    public final int getLayout() {
        return R.layout.fragment_menu_bottom_sheet;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The style has to be set before super.onCreateDialog builds the dialog, or the dialog is
        // created without it.
        setStyle(0, R.style.Boosted_MenuBottomSheetDialog);
        Dialog bottomSheetDialog = super.onCreateDialog(bundle);
        // The show listener is attached only to a BottomSheetDialog; if attaching it fails, the
        // error is logged and the dialog is still returned.
        if (bottomSheetDialog instanceof BottomSheetDialog) {
            try {
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(bottomSheetDialog));
            } catch (Exception e) {
                AppLogger.error(LogCategory.GENERAL, e);
            }
        }
        return bottomSheetDialog;
    }

    @Override // com.torvania.app.fragments.common.BaseBottomSheetFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int i = R.id.ll_items_container;
        // The container must exist in the inflated layout; without it the method throws with the
        // resource name instead of building the menu.
        LinearLayout itemsContainer = (LinearLayout) ViewFinder.findChildViewById(i, view);
        if (itemsContainer != null) {
            LinearLayout rootLayout = (LinearLayout) view;
            ButtonLayoutBinding buttonLayoutBinding = new ButtonLayoutBinding(itemsContainer);
            this.binding = buttonLayoutBinding;
            // Order in this list is the order on screen; the type 3 entry places a delimiter
            // between calendar and settings.
            ArrayList<MenuItem> arrayList2 = new ArrayList<>();
            arrayList2.add(new MenuItem(R.id.timeline, R.string.title_timeline, false,
                    navController -> navController.popBackStack(R.id.timelineFragment, false)));
            arrayList2.add(new MenuItem(R.id.reports, R.string.reports, false,
                    navController -> DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_reportsFragment, navController)));
            // Timers is the only entry flagged premium-only, so it is the only row that can show
            // the premium tag.
            MenuItem menuItem2 = new MenuItem(R.id.timers, R.string.timers, true,
                    navController -> DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_timersListFragment, navController));
            // Without premium it opens the premium offer instead.
            menuItem2.navAction = navController -> navController.navigate(R.id.premiumPromoDialogFragment);
            arrayList2.add(menuItem2);
            // The direction carries no arguments, so the calendar gets -1 for firstVisibleDayMs.
            arrayList2.add(new MenuItem(R.id.calendar, R.string.calendar, false,
                    navController -> navController.navigate(new ActionMenuBottomSheetFragmentToCalendarFragment())));
            // Built with the no-arg constructor; showItems reads only itemType for type 3, so the
            // zero id and null listeners are never used.
            MenuItem menuItem3 = new MenuItem();
            menuItem3.itemType = 3;
            arrayList2.add(menuItem3);
            arrayList2.add(new MenuItem(R.id.settings, R.string.settings, false,
                    navController -> DisplayHelpers.navigateWithArg(R.id.action_menuBottomSheetFragment_to_settingsFragment, navController)));
            // Premium status is delivered on the main thread, and the subscription lasts as long
            // as this view.
            premiumSubscription = observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isPremium -> showItems(arrayList2, isPremium));
            return;
        }
        // Reached only when the items container is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away, so a later premium emission cannot redraw views that
        // no longer exist.
        premiumSubscription.dispose();
        super.onDestroyView();
    }

    /**
     * Draws the items into the sheet. Premium-only items shown without premium get the premium tag
     * and their navAction; every other item navigates through its clickListener.
     */
    public final void showItems(ArrayList<MenuItem> items, boolean isPremium) {
        MenuBottomSheetFragment fragment = this;
        // Takes the first fragment in the parent manager as the current screen; the manager must
        // hold at least one fragment, or get(0) throws.
        Fragment currentFragment = fragment.getParentFragmentManager().getFragments().get(0);
        // Screens that are not a BaseNavFragment get R.id.not_defined, which none of the menu ids
        // here equals, so no row is highlighted.
        int currentFragmentId = currentFragment instanceof BaseNavFragment ? ((BaseNavFragment) currentFragment).getFragmentId() : R.id.not_defined;
        // Clearing first means each premium emission replaces the rows instead of appending
        // another copy.
        fragment.binding.container.removeAllViews();

        for (MenuItem item : items) {
            int itemType = item.itemType;
            // Type 3 is a delimiter with no title, colour or click handling.
            if (itemType == 3) {
                View delimiter = fragment.getLayoutInflater().inflate(R.layout.view_drawer_delimiter, fragment.binding.container, false);
                fragment.binding.container.addView(delimiter);
                continue;
            }

            View itemView;
            TextView title;
            // Type 1 uses the icon layout with its drawables cleared; type 2 from the
            // four-argument constructor, and any other value, uses the plain layout.
            if (itemType == 1) {
                itemView = ((ViewGroup) fragment.getLayoutInflater().inflate(R.layout.view_menu_icon_item, fragment.binding.container, false));
                title = itemView.findViewById(R.id.tv_item);
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else {
                itemView = ((ViewGroup) fragment.getLayoutInflater().inflate(R.layout.view_menu_item, fragment.binding.container, false));
                title = itemView.findViewById(R.id.tv_item);
            }

            TextView premiumTag = itemView.findViewById(R.id.tv_premium_tag);
            // Highlighting depends on the current screen's getFragmentId returning the same id as
            // the entry's itemId.
            if (currentFragmentId == item.itemId) {
                title.setTextColor(fragment.binding.container.getContext().getColor(R.color.app_blue));
            }
            else {
                title.setTextColor(fragment.binding.container.getContext().getColor(R.color.app_menu_text));
            }

            title.setText(item.titleRes);
            if (item.premiumOnly && !isPremium) {
                premiumTag.setVisibility(View.VISIBLE);
                // Index 0 makes the listener call navAction; index 1 below makes it call
                // clickListener.
                itemView.setOnClickListener(new MenuClickListener(0, fragment, item));
            }
            else {
                premiumTag.setVisibility(View.GONE);
                itemView.setOnClickListener(new MenuClickListener(1, fragment, item));
            }

            // Rows are added in list order, so the sheet follows the order built in onViewCreated.
            fragment.binding.container.addView(itemView);
        }
    }
}
