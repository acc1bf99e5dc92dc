/*
 * Opens the soft keyboard when a project form field is clicked; type 0 goes through
 * CreateProjectFragment.showNameKeyboard, and any other type shows it for the edit text in
 * EditProjectFragment's editBinding.
 */
package com.torvania.app.fragments.project;

import android.view.View;

import app.data.AppUtils;

public final class ProjectFormClickListener
    implements View.OnClickListener {
    public final int type;
    public final CreateProjectFragment fragment;

    public ProjectFormClickListener(CreateProjectFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CreateProjectFragment createFragment = (CreateProjectFragment) this.fragment;
                CreateProjectFragment.showNameKeyboard(createFragment);
                break;
            default:
                // Non-zero types need the held fragment to be an EditProjectFragment, or this cast
                // throws.
                EditProjectFragment editFragment = (EditProjectFragment) this.fragment;
                AppUtils.showKeyboardFor(editFragment.editBinding.editText);
        }
    }
}
