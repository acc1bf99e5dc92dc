/*
 * Hands a dialog cancel to CreateProjectFragment.onPreventDialogDismissed for the fragment given
 * at construction; the dialog itself is not passed on.
 */
package com.torvania.app.fragments.project;

import android.content.DialogInterface;

public final class CreateProjectCancelListener
    implements DialogInterface.OnCancelListener {
    public final CreateProjectFragment fragment;

    public CreateProjectCancelListener(CreateProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        CreateProjectFragment.onPreventDialogDismissed(fragment);
    }
}
