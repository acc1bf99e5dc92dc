package com.torvania.app.fragments.settings;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

/**
 * A tappable link inside a settings screen's text. Kind 2 opens the backup and restore screen.
 */
public final class SettingsLinkSpan extends ClickableSpan {

    public final BaseNavFragment fragment;
    public final int kind;

    public SettingsLinkSpan(BaseNavFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        if (kind == 2) {
            fragment.findNavController().navigate(R.id.backupRestoreFragment);
        }
    }
}
