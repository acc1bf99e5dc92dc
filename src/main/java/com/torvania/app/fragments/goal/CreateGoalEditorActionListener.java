/*
 * Handles the keyboard Done action for the goal-creation title and description fields. The type
 * passed in picks the field: 0 for the title and any other value for the description. On Done it
 * clears focus, hides the keyboard and copies the field's text into the view model's goal. It
 * returns false in every case, leaving the event unconsumed so the editor's default handling still
 * runs.
 */
package com.torvania.app.fragments.goal;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torvania.app.domain.entity.Goal;

import app.data.AppUtils;

public final class CreateGoalEditorActionListener implements TextView.OnEditorActionListener {
    public final int switching_field;
    public final CreateGoalFragment fragment;

    public CreateGoalEditorActionListener(CreateGoalFragment goalFragment, int type) {
        this.switching_field = type;
        this.fragment = goalFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.switching_field) {
            case 0:
                // 6 is EditorInfo.IME_ACTION_DONE
                if (i != 6) {
                    return false;
                }
                CreateGoalFragment goalFragment = this.fragment;
                goalFragment.binding.titleInput.clearFocus();
                AppUtils.hideKeyboard(goalFragment.binding.titleInput);
                Goal goal = goalFragment.goalViewModel.goal;
                Editable text = goalFragment.binding.titleInput.getText();
                // Null text is passed on as a null name, not as an empty string.
                goal.setName(text == null ? null : text.toString());
                return false;
            default:
                CreateGoalFragment goalFragment2 = this.fragment;
                if (i == 6) {
                    goalFragment2.binding.descriptionInput.clearFocus();
                    AppUtils.hideKeyboard(goalFragment2.binding.descriptionInput);
                    // Same pattern as the title: the description is set to null when the field has
                    // no text.
                    goalFragment2.goalViewModel.goal.setDescription(goalFragment2.binding.descriptionInput.getText() == null ? null : goalFragment2.binding.descriptionInput.getText().toString());
                }
                return false;
        }
    }
}
