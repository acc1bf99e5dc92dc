/*
 * Dispatches a dialog button click by the action code given at construction: 0 and 1 call
 * CreateProjectFragment's static handlers for the held fragment, and any other code casts it to
 * RecordFragment and navigates up. The dialog and the clicked button are ignored.
 */
package com.torvania.app.fragments.project;

import android.content.DialogInterface;

import com.torvania.app.fragments.common.BaseNavFragment;

public final class ProjectDialogClickListener
    implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseNavFragment fragment;

    public ProjectDialogClickListener(BaseNavFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                CreateProjectFragment.onPreventDialogCancelled((CreateProjectFragment) this.fragment);
                break;
            }

            case 1: {
                CreateProjectFragment.navigateBackAfterDiscard((CreateProjectFragment) this.fragment);
                break;
            }

            default: {
                ((RecordFragment) this.fragment).findNavController().navigateUp();
            }
        }
    }

}
