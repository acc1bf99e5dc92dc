/*
 * A card-style variant whose options come from navigation arguments; a click closes the sheet and
 * posts a result.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import com.torvania.app.components.views.bottomsheet.CardOptionItem;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * A fragment that shows a list of items as a bottom sheet dialog.
 * </p>
 */
public class SimpleOptionsCardDialogFragment extends Hilt_SimpleOptionsCardDialogFragment {
    @Override
    public final void onOptionClicked(CardOptionItem optionItem) {
        findNavController().navigateUp();

        // The label resource id serves as the clicked id. Results go under request key
        // "RESULT_CARD_OPTION_RESULT" with the destination in "KEY_DESTINATION_ID", not the keys
        // the list variant uses.
        int clickedId = optionItem.labelResId;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_DESTINATION_ID",
                SimpleOptionsCardDialogFragmentArgs.fromBundle(getSafeArguments()).getResultDestinationId());
        bundle.putInt("KEY_ID_CLICKED", clickedId);
        getParentFragmentManager().setFragmentResult("RESULT_CARD_OPTION_RESULT", bundle);
    }

    @Override
    public final List<CardOptionItem> getCardOptionsItems() {
        return Arrays.asList(SimpleOptionsCardDialogFragmentArgs.fromBundle(getSafeArguments()).getCardOptionItems());
    }
}
