/*
 * Text watcher shared by four screens; the type passed in picks both the fragment class to cast to
 * and the reaction. Type 0 is goal creation, 1 is project creation, 2 is project editing and any
 * other value is timer details. Each branch trims the new text and updates that screen's save
 * button, action button, hint or validation from it. A type that does not match the fragment given
 * makes the cast throw ClassCastException.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.app.fragments.project.CreateProjectFragment;
import com.torvania.app.fragments.project.EditProjectFragment;
import com.torvania.app.fragments.timers.TimerDetailFragment;

import widget.TextWatcherAdapter;

public final class FragmentTitleTextWatcher extends TextWatcherAdapter {
    public final int switching_field;
    public final BaseNavFragment fragment;

    public FragmentTitleTextWatcher(BaseNavFragment baseNavFragment, int type) {
        this.switching_field = type;
        this.fragment = baseNavFragment;
    }

    // Visibility values: 0 is View.VISIBLE, 8 is View.GONE
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.switching_field) {
            case 0:
                CreateGoalFragment goalFragment = (CreateGoalFragment) this.fragment;
                // Whitespace-only titles count as empty and disable saving; otherwise saving is
                // allowed only if isGoalValid accepts the view model's goal.
                if (charSequence.toString().trim().length() != 0) {
                    goalFragment.binding.saveButton.setEnabled(goalFragment.isGoalValid(goalFragment.goalViewModel.goal));
                    return;
                } else {
                    goalFragment.binding.saveButton.setEnabled(false);
                    return;
                }
            case 1:
                CreateProjectFragment projectFragment = (CreateProjectFragment) this.fragment;
                // The action button and color picker appear only when the trimmed name is
                // non-empty and the project already has a color; if either is missing, the hint
                // shows instead.
                if (charSequence.toString().trim().length() == 0 || projectFragment.mCreateProjectViewModel.project.getColor() == null) {
                    projectFragment.mBinding.toolbar.getActionButton().setVisibility(8);
                    projectFragment.mBinding.colorPickerContainer.setVisibility(8);
                    projectFragment.mBinding.hintText.setVisibility(0);
                    return;
                }
                projectFragment.mBinding.toolbar.getActionButton().setVisibility(0);
                projectFragment.mBinding.colorPickerContainer.setVisibility(0);
                projectFragment.mBinding.hintText.setVisibility(8);
                return;
            case 2:
                EditProjectFragment editProjectFragment = (EditProjectFragment) this.fragment;
                // A projectColor of -1 is treated like an empty name: the action button hides and
                // the hint shows.
                if (charSequence.toString().trim().length() == 0 || editProjectFragment.projectColor == -1) {
                    editProjectFragment.editBinding.toolbar.getActionButton().setVisibility(8);
                    editProjectFragment.editBinding.hintText.setVisibility(0);
                    return;
                }
                editProjectFragment.editBinding.toolbar.getActionButton().setVisibility(0);
                editProjectFragment.editBinding.hintText.setVisibility(8);
                return;
            default:
                TimerDetailFragment timerDetailFragment = (TimerDetailFragment) this.fragment;
                // Validation is delegated with the trimmed text and the fragment's current
                // activityDuration.
                timerDetailFragment.updateValidation(charSequence.toString().trim(), timerDetailFragment.activityDuration);
                return;
        }
    }
}
