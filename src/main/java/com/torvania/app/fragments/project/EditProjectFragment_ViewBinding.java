package com.torvania.app.fragments.project;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvania.app.R;

/**
 * Reuses every create-project binding, then also requires a title view.
 */
public class EditProjectFragment_ViewBinding extends CreateProjectFragment_ViewBinding {

    public EditProjectFragment_ViewBinding(EditProjectFragment fragment, View view) {
        super(fragment, view);
        // Looked up only so that a missing title view fails the binding
        Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
}
