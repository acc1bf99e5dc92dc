/*
 * A bottom sheet whose options come from its navigation arguments and whose clicks are sent back
 * as a fragment result.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * A fragment that shows a list of items as a bottom sheet dialog.
 * </p>
 */
public class SimpleOptionsBottomDialogFragment extends Hilt_SimpleOptionsBottomDialogFragment {
    @Override
    public final void onOptionClicked(OptionItem optionItem) {
        // After closing the sheet, posts the clicked option's targetId and the caller-supplied
        // result destination id under "KEY_ID_CLICKED", which serves as both the request key and a
        // bundle key.
        findNavController().navigateUp();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID_CLICKED", optionItem.targetId);
        bundle.putInt("KEY_RESULT_DESTINATION_ID",
                SimpleOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments()).getResultDestinationId());
        getParentFragmentManager().setFragmentResult("KEY_ID_CLICKED", bundle);
    }

    @Override
    public final List<OptionItem> getOptionsItems() {
        return Arrays.asList(SimpleOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments()).getOptionItems());
    }
}
