/*
 * Debounced click handler that leaves the purchase-processing screen. Variant 0 goes to the
 * backup-restore destination and any other variant goes to the timeline. Both go through the
 * fragment's nav controller and DisplayHelpers.navigateWithArg.
 */
package com.torvania.app.fragments.promo;

import android.view.View;

import com.torvania.app.R;
import com.torvania.framework.navigation.controller.SafeNavController;

import app.model.DisplayHelpers;
import app.ui.navigation.DebouncedClickListener;

public final class ProcessPurchaseNavListener implements DebouncedClickListener {

  public final int variant;
  public final ProcessPurchaseFragment fragment;

  public ProcessPurchaseNavListener(ProcessPurchaseFragment fragment, int variant) {
    this.variant = variant;
    this.fragment = fragment;
  }

  @Override
  public final void onSingleClick(View v) {
    SafeNavController nc;
    int destination;
    // Both branches get the same nav controller, and only the action id differs, so a new variant
    // only needs a new case with its own id.
    switch (variant) {
      case 0:
        nc = fragment.findNavController();
        destination = R.id.action_processPurchaseFragment_to_backupRestoreFragment;
        break;
      default:
        nc = fragment.findNavController();
        destination = R.id.action_processPurchaseFragment_to_timelineFragment;
        break;
    }
    DisplayHelpers.navigateWithArg(destination, nc);
  }
}
