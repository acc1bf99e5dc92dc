/*
 * Provides an abstract bottom sheet that builds its contents from the BottomMenuOption list passed
 * in the arguments under "ARG_OPTION_ITEMS". onCreate reads the list and dismisses the sheet when
 * it is absent. onCreateView inflates and binds the layout. onViewCreated hides every fixed view,
 * clears the options container and then walks the list in order. Header, project, task and
 * action-button entries fill and reveal fixed views, while option, disabled-option and delimiter
 * entries append inflated rows. Each clickable view gets a listener built with this fragment, and
 * subclasses supply onOptionSelected.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

import core.common.app.components.views.options.BottomMenuOption;
import core.common.app.fragments.bottompopup.ActionButtonClickListener;
import core.common.app.fragments.bottompopup.DisabledOptionClickListener;
import core.common.app.fragments.bottompopup.OptionClickListener;
import core.common.app.fragments.bottompopup.ToggleOptionClickListener;
import core.common.app.fragments.base.BaseBottomDialogFragment;

import java.util.ArrayList;

public abstract class OptionsBottomDialogFragment extends BaseBottomDialogFragment
{
    @BindView(R.id.tv_header) public TextView tvHeader;

    /**
     * This project header is revealed only by a PROJECT_INFO entry.
     */
    @BindView(R.id.rl_project_header) public ViewGroup rlProjectHeader;
    @BindView(R.id.iv_color) public ImageView ivColor;
    @BindView(R.id.tv_name) public TextView tvName;

    /**
     * This task header is revealed only by a TASK_INFO entry.
     */
    @BindView(R.id.ll_task_header) public ViewGroup llTaskHeader;
    @BindView(R.id.tv_task_name) public TextView tvTaskName;
    @BindView(R.id.iv_project_color) public ImageView ivProjectColor;
    @BindView(R.id.tv_project_name) public TextView tvProjectName;

    @BindView(R.id.fb_action) public FloatingBottomButton fbActionButton;
    @BindView(R.id.ll_options_menu_container) public LinearLayout llOptionsContainer;

    /**
     * This is null until onCreate runs, and stays null when there are no arguments or the key is
     * missing.
     */
    public ArrayList<BottomMenuOption> options;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Bundle.getParcelableArrayList returns null when the key is absent.
            options = getArguments().getParcelableArrayList("ARG_OPTION_ITEMS");
        }
        // Without the list there is nothing to build, so the sheet closes itself. onViewCreated
        // builds no items while options is null.
        if (options == null)
        {
            dismiss();
        }
    }

    /**
     * Subclasses decide what choosing an option does.
     */
    public abstract void onOptionSelected(BottomMenuOption option);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_options_sheet, container, false);
        // This fills the @BindView fields, which onViewCreated relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Everything starts hidden, so only entry types present in the list make their views
        // appear; a list without HEADER leaves the header hidden.
        tvHeader.setVisibility(View.GONE);
        rlProjectHeader.setVisibility(View.GONE);
        llTaskHeader.setVisibility(View.GONE);
        fbActionButton.setVisibility(View.GONE);

        // The container is cleared so that a recreated view does not keep rows from an earlier
        // pass.
        llOptionsContainer.removeAllViews();
        // With no options, the fixed views stay hidden and the container stays empty.
        if (options == null)
        {
            return;
        }
        // Rows are appended in list order. The single-slot types overwrite each other, so with two
        // HEADER entries the second title is the one shown.
        for (BottomMenuOption option : options)
        {
            switch (option.type)
            {
                case HEADER:
                    tvHeader.setText(option.title);
                    tvHeader.setVisibility(View.VISIBLE);
                    break;
                case PROJECT_INFO:
                    ivColor.setColorFilter(option.color);
                    tvName.setText(option.projectName);
                    rlProjectHeader.setVisibility(View.VISIBLE);
                    break;
                case TASK_INFO:
                    tvTaskName.setText(option.taskName);
                    ivProjectColor.setColorFilter(option.color);
                    tvProjectName.setText(option.projectName);
                    llTaskHeader.setVisibility(View.VISIBLE);
                    break;
                case ACTION_BUTTON:
                    fbActionButton.setIcon(option.icon);
                    fbActionButton.setColor(option.buttonColor);
                    fbActionButton.setText(option.buttonText);
                    // The button takes the option's id as its view id.
                    fbActionButton.setId(option.id);
                    fbActionButton.setVisibility(View.VISIBLE);
                    fbActionButton.setOnClickListener(new ActionButtonClickListener(this, option));
                    break;
                case OPTION:
                {
                    // The item is inflated with the container's layout params but not attached,
                    // and it is added below. The cast needs the item layout's root to be a
                    // TextView.
                    TextView tvItem = (TextView) getLayoutInflater().
                        inflate(R.layout.view_option_menu_item, llOptionsContainer, false);
                    tvItem.setText(option.text);
                    tvItem.setTextColor(
                        ContextCompat.getColor(tvItem.getContext(), R.color.app_menu_text));
                    llOptionsContainer.addView(tvItem);
                    tvItem.setOnClickListener(new OptionClickListener(this, option));
                    break;
                }
                case DISABLED_OPTION:
                {
                    TextView tvItem = (TextView) getLayoutInflater().
                        inflate(R.layout.view_option_menu_item, llOptionsContainer, false);
                    tvItem.setText(option.text);
                    // A DISABLED_OPTION row is always drawn in the disabled colour; only its click
                    // handling depends on enabled.
                    tvItem.setTextColor(
                        ContextCompat.getColor(llOptionsContainer.getContext(), R.color.app_menu_text_disabled)
                    );
                    llOptionsContainer.addView(tvItem);
                    // An enabled value of 0 gets DisabledOptionClickListener, and any other value
                    // gets ToggleOptionClickListener, which is also handed the row view.
                    if (option.enabled == 0)
                    {
                        tvItem.setOnClickListener(new DisabledOptionClickListener(this, option));
                    }
                    else
                    {
                        tvItem.setOnClickListener(new ToggleOptionClickListener(this, tvItem, option));
                    }
                    break;
                }
                // The delimiter is a separator row with no click listener.
                case DELIMITER:
                    View delimiter = getLayoutInflater().
                        inflate(R.layout.view_options_delimiter, llOptionsContainer, false);
                    llOptionsContainer.addView(delimiter);
                    break;
            }
        }
    }
}
