/*
 * Builds the general options sheet, which has fixed header views, a floating action button, and a
 * container for generated rows. The subclass's items are fetched once in onCreate and consumed in
 * onViewCreated. onViewCreated binds the sheet's views by id and fails with the name of the first
 * missing one. It then hides every optional header and the button, and walks the items in order:
 * header types fill and reveal a header, row types inflate into the container, and ACTION_BUTTON
 * sets up the button. Clicks reach the subclass through onOptionClicked, except disabled rows that
 * carry a message, which show a toast instead.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.fragments.common.BaseBottomSheetFragment;
import app.data.ViewFinder;
import app.ui.bindings.OptionsSheetBinding;

import java.util.List;

/**
 * The base options bottom sheet used in this app.
 *
 * <p>The layout can be provided by overriding {@link #getLayout()}.
 */
public abstract class OptionsBottomSheetFragment extends BaseBottomSheetFragment {

    /**
     * Set in onCreate; a null list makes the loop in onViewCreated throw NullPointerException.
     */
    private List<OptionItem> mOptionItems;
    /**
     * Null until onViewCreated binds every required view.
     */
    private OptionsSheetBinding mBinding;

    /**
     * Returns the layout that should be used for this bottom sheet.
     */
    @Override
    public int getLayout() {
        return R.layout.fragment_options_sheet;
    }

    /**
     * Creates the option items shown in this sheet. Called from {@link #onCreate}; clicked items are
     * passed to {@link #onOptionClicked}.
     *
     * @return the items to show
     */
    public abstract List<OptionItem> getOptionsItems();

    /**
     * Called when an option is clicked.
     */
    public abstract void onOptionClicked(OptionItem item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionItems = getOptionsItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Look up every view of the sheet; the id of the first missing one is reported
        OptionsSheetBinding binding = null;
        // missingId is advanced before each lookup, so when a lookup returns null it holds that
        // lookup's id. For example, if fb_action and iv_color are found but iv_project_color is
        // not, missingId is iv_project_color and the exception names it.
        int missingId = R.id.fb_action;
        FloatingBottomButton fbAction = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_action, view);
        if (fbAction != null) {
            missingId = R.id.iv_color;
            ImageView ivColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
            if (ivColor != null) {
                missingId = R.id.iv_project_color;
                ImageView ivProjectColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                if (ivProjectColor != null) {
                    missingId = R.id.ll_options_menu_container;
                    LinearLayout llOptionsMenuContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_options_menu_container, view);
                    if (llOptionsMenuContainer != null) {
                        missingId = R.id.ll_task_header;
                        LinearLayout llTaskHeader = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_header, view);
                        if (llTaskHeader != null) {
                            missingId = R.id.rl_content;
                            // rl_content is only checked for presence; it is not stored in the
                            // binding.
                            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_content, view) != null) {
                                missingId = R.id.rl_project_header;
                                RelativeLayout rlProjectHeader = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_project_header, view);
                                if (rlProjectHeader != null) {
                                    missingId = R.id.tv_header;
                                    TextView tvHeader = (TextView) ViewFinder.findChildViewById(R.id.tv_header, view);
                                    if (tvHeader != null) {
                                        missingId = R.id.tv_name;
                                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
                                        if (tvName != null) {
                                            missingId = R.id.tv_project_name;
                                            TextView tvProjectName = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                                            if (tvProjectName != null) {
                                                missingId = R.id.tv_task_name;
                                                TextView tvTaskName = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
                                                if (tvTaskName != null) {
                                                    binding = new OptionsSheetBinding(fbAction, ivColor, ivProjectColor,
                                                            llOptionsMenuContainer, llTaskHeader, rlProjectHeader,
                                                            tvHeader, tvName, tvProjectName, tvTaskName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding stays null only when one of the lookups above failed.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        mBinding = binding;
        // Every optional section is hidden first and shown again only when an item of its type
        // appears, so a list with no header items shows no header.
        mBinding.tvHeader.setVisibility(View.GONE);
        mBinding.rlProjectHeader.setVisibility(View.GONE);
        mBinding.llTaskHeader.setVisibility(View.GONE);
        mBinding.fbAction.setVisibility(View.GONE);

        // Clears any children already in the container so that only the generated rows remain.
        mBinding.llOptionsMenuContainer.removeAllViews();

        // Items are handled in list order and rows are appended in that order. If a header type
        // appears more than once, the last one wins, because each writes to the same views.
        for (OptionItem optionItem: mOptionItems) {
            switch (optionItem.type) {
                case HEADER:
                    mBinding.tvHeader.setText(optionItem.titleResId);
                    mBinding.tvHeader.setVisibility(View.VISIBLE);
                    break;
                case PROJECT_HEADER:
                    mBinding.ivColor.setColorFilter(optionItem.projectId);
                    mBinding.tvName.setText(optionItem.title);
                    mBinding.rlProjectHeader.setVisibility(View.VISIBLE);
                    break;
                case TASK_HEADER:
                    mBinding.tvTaskName.setText(optionItem.taskName);
                    mBinding.ivProjectColor.setColorFilter(optionItem.projectId);
                    mBinding.tvProjectName.setText(optionItem.title);
                    mBinding.llTaskHeader.setVisibility(View.VISIBLE);
                    break;
                case ITEM:
                    // Inflated with attachToRoot false and then added explicitly, so the
                    // container's layout params apply while order follows the list.
                    final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_option_menu_item,
                            mBinding.llOptionsMenuContainer, false);
                    textView.setText(optionItem.textResId);
                    textView.setTextColor(textView.getContext().getColor(R.color.app_menu_text));
                    mBinding.llOptionsMenuContainer.addView(textView);
                    textView.setOnClickListener(new OptionItemClickListener(this, optionItem, 0));
                    break;
                case DISABLED_ITEM:
                    final TextView tvDisabled = (TextView) getLayoutInflater().inflate(R.layout.view_option_menu_item,
                            mBinding.llOptionsMenuContainer, false);
                    tvDisabled.setText(optionItem.textResId);
                    // Disabled rows use the same layout as normal rows and differ only in text
                    // color and click handling.
                    tvDisabled.setTextColor(mBinding.llOptionsMenuContainer.getContext().getColor(R.color.app_menu_text_disabled));
                    mBinding.llOptionsMenuContainer.addView(tvDisabled);
                    // A messageResId of 0 means the row has no message. For example, with 0 the
                    // click goes through OptionItemClickListener to onOptionClicked; with a
                    // nonzero id the click only shows the toast, and onOptionClicked is not
                    // called.
                    if (optionItem.messageResId == 0) {
                        tvDisabled.setOnClickListener(new OptionItemClickListener(this, optionItem, 2));
                    } else {
                        tvDisabled.setOnClickListener(new DisabledItemClickListener(this, tvDisabled, optionItem));
                    }
                    break;
                case DELIMITER:
                    View delimiterView = getLayoutInflater().inflate(R.layout.view_options_delimiter,
                            mBinding.llOptionsMenuContainer, false);
                    mBinding.llOptionsMenuContainer.addView(delimiterView);
                    break;
                case ACTION_BUTTON:
                    mBinding.fbAction.setIcon(optionItem.iconResId);
                    mBinding.fbAction.setColor(optionItem.colorResId);
                    mBinding.fbAction.setText(optionItem.actionId);
                    // The button's view id is replaced with the item's targetId, so R.id.fb_action
                    // no longer finds this button in the hierarchy.
                    mBinding.fbAction.setId(optionItem.targetId);
                    mBinding.fbAction.setVisibility(View.VISIBLE);
                    // The subclass receives the action item and tells it apart from rows by its
                    // targetId.
                    mBinding.fbAction.setOnClickListener(new OptionItemClickListener(this, optionItem, 1));
                    break;
            }
        }
    }

}
