/*
 * One debounced click handler for the edit-project screen, with the action chosen by mode: mode 0
 * hides the keyboard and navigates up, and any other mode hands off to the fragment's
 * finishEditWithResult.
 */
package com.torvania.app.fragments.project;

import android.view.View;

import app.data.AppUtils;
import app.ui.navigation.DebouncedClickListener;

public final class EditProjectClickListener implements DebouncedClickListener {

    public final int mode;
    public final EditProjectFragment fragment;

    public EditProjectClickListener(EditProjectFragment f, int m) {
        mode = m;
        fragment = f;
    }

    @Override
    public void onSingleClick(View view) {
        switch(mode) {
        case 0:
            AppUtils.hideKeyboard(fragment.editBinding.nameInput);
            fragment.findNavController().navigateUp();
            break;
        default:
            fragment.finishEditWithResult();
            break;
        }
    }
}
