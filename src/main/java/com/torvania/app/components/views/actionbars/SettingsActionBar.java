/*
 * Starts fully transparent, along with its secondary view, and fades in as onProgressChanged
 * receives progress.
 */
package com.torvania.app.components.views.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SettingsActionBar extends DefaultActionBar {

    public SettingsActionBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setAlpha(0f);
        ((TextView) binding.secondaryView).setAlpha(0f);
    }

    @Override
    public final void onProgressChanged(float progress) {
        // The bar's own alpha stops at 0.9 while the content and secondary views follow progress
        // up to 1; for example, progress 1 gives the bar 0.9.
        setAlpha(Math.min(progress, 0.9f));
        ((View) binding.contentView).setAlpha(progress);
        ((TextView) binding.secondaryView).setAlpha(progress);
    }
}
