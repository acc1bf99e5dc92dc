/*
 * Wires three views of the auto-backup screen (an action bar, a scroll container and a RadioGroup
 * of frequencies) from the root view into fields of AutoBackupFragment. The constructor fills the
 * fields and keeps the fragment in target. unbind() later sets the fields back to null, and it can
 * succeed only once per binding.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class AutoBackupFragment_ViewBinding implements Unbinder {
    private AutoBackupFragment target;

    public AutoBackupFragment_ViewBinding(AutoBackupFragment target, View source) {
        this.target = target;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.svScrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_scroll_container, "field 'svScrollContainer'", ScrollViewContainer.class);
        target.rgFrequencies = Utils.findRequiredViewAsType(source, R.id.rg_frequencies, "field 'rgFrequencies'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AutoBackupFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target before the fields means a repeated unbind() finds null at the
        // check above and throws instead of running twice.
        this.target = null;
        target.actionBar = null;
        target.svScrollContainer = null;
        target.rgFrequencies = null;
    }
}
