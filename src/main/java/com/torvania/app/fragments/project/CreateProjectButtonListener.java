/*
 * Routes a debounced click to one of two CreateProjectFragment actions chosen by the type given at
 * construction: type 0 hides the keyboard and navigates up, and every other type saves the
 * project.
 */
package com.torvania.app.fragments.project;

import android.view.View;

import app.ui.navigation.DebouncedClickListener;

public final class CreateProjectButtonListener
    implements DebouncedClickListener {
    public final int type;
    public final CreateProjectFragment fragment;

    public CreateProjectButtonListener(CreateProjectFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        CreateProjectFragment fragment;
        // Any type other than 0 and 1 falls through to the same save as type 1.
        switch (this.type) {
            case 0: {
                fragment = (CreateProjectFragment) this.fragment;
                CreateProjectFragment.hideKeyboardAndNavigateUp(fragment);
                break;
            }

            case 1: {
                fragment = (CreateProjectFragment) this.fragment;
                fragment.saveProject();
                break;
            }

            default: {
                fragment = (CreateProjectFragment) this.fragment;
                fragment.saveProject();
                break;
            }
        }
    }
}
