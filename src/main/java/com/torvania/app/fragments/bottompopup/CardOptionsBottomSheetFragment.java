/*
 * Builds a bottom sheet whose body is a vertical list of option rows and delimiters that a
 * subclass supplies. The subclass's items are fetched once in onCreate and kept in a field.
 * onViewCreated then clears the container and inflates one view per item in list order, so
 * onCreate must run before the view is built. ITEM rows forward clicks to the subclass's
 * onOptionClicked. The dialog gets a menu style, and a show listener when it is a
 * BottomSheetDialog.
 */
package com.torvania.app.fragments.bottompopup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.CardOptionItem;
import com.torvania.app.fragments.common.BaseBottomSheetFragment;
import com.torvania.framework.logging.AppLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.data.ViewFinder;
import app.ui.BottomSheetShowListener;
import v4.LogCategory;
import app.ui.bindings.LinearLayoutBinding;

import java.util.List;

/**
 * Base bottom sheet that shows a list of card options.
 *
 * <p>The layout can be provided by overriding {@link #getLayout()}.
 */
public abstract class CardOptionsBottomSheetFragment extends BaseBottomSheetFragment {

    /**
     * Filled once per fragment instance in onCreate; if the view is created again, the same list
     * is reused.
     */
    private List<CardOptionItem> mCardOptionItems;
    private LinearLayoutBinding mBinding;

    /**
     * Returns the layout that should be used for this bottom sheet.
     */
    @Override
    public int getLayout() {
        return R.layout.fragment_card_options;
    }

    /**
     * Creates the option items shown in this sheet. Called from {@link #onCreate}; clicked items are
     * passed to {@link #onOptionClicked}.
     *
     * @return the items to show
     */
    public abstract List<CardOptionItem> getCardOptionsItems();

    /**
     * Called when an option is clicked.
     */
    public abstract void onOptionClicked(CardOptionItem item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null return here makes the for-each loop in onViewCreated throw NullPointerException.
        mCardOptionItems = getCardOptionsItems();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called before super.onCreateDialog so the style applies to the dialog that super
        // creates.
        setStyle(0, R.style.Boosted_MenuBottomSheetDialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            // If attaching the show listener throws, the error is logged and the dialog is still
            // returned without that listener.
            try {
                dialog.setOnShowListener(new BottomSheetShowListener(dialog));
            } catch (Exception ex) {
                AppLogger.error(LogCategory.GENERAL, ex);
            }
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout llMenu = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_card_options_container, view);
        // Fails fast and puts the resource name of the missing id in the message.
        if (llMenu == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ll_card_options_container)));
        }

        mBinding = new LinearLayoutBinding(llMenu);

        // Clears any children already in the layout so that only the generated rows remain.
        llMenu.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();

        for (CardOptionItem item: mCardOptionItems) {
            switch (item.type) {
                case ITEM: {
                    // Inflated with attachToRoot false and then added explicitly, so rows take the
                    // container's layout params but keep list order.
                    TextView tv = (TextView) inflater.inflate(R.layout.view_card_option_item, mBinding.layout, false);
                    tv.setText(item.iconResId);
                    tv.setTextColor(tv.getContext().getColor(R.color.app_menu_text));
                    mBinding.layout.addView(tv);
                    // The lambda captures this loop's item, so each row reports its own item.
                    tv.setOnClickListener(v -> onOptionClicked(item));
                    break;
                }
                // There is no default branch, so item types other than ITEM and DELIMITER add no
                // view.
                case DELIMITER: {
                    View delimiterView = inflater.inflate(R.layout.view_card_options_delimiter, mBinding.layout, false);
                    mBinding.layout.addView(delimiterView);
                    break;
                }
            }
        }
    }

}
