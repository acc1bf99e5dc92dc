/*
 * Handles the keyboard action key in a project name field, handing the action id to
 * CreateProjectFragment.onNameEditorAction for type 0, or finishing the edit on
 * EditProjectFragment for other types when the action is done.
 */
package com.torvania.app.fragments.project;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ProjectFormEditorActionListener
    implements TextView.OnEditorActionListener {
    public final int type;
    public final CreateProjectFragment fragment;

    public ProjectFormEditorActionListener(CreateProjectFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.type) {
            case 0: {
                CreateProjectFragment fragment = this.fragment;
                CreateProjectFragment.onNameEditorAction(fragment, actionId);
                break;
            }

            default: {
                EditProjectFragment editFragment = (EditProjectFragment) this.fragment;
                // 6 is the "done" IME action
                if (actionId == 6) {
                    editFragment.finishEditWithResult();
                }
            }
        }

        // Returning false reports the action as not consumed, so the TextView still runs its
        // default handling of the action.
        return false;
    }
}
