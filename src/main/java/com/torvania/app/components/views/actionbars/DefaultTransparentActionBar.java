/*
 * Runs the full DefaultActionBar setup, then makes the content view's background transparent and
 * hides the tertiary view. onProgressChanged is overridden to do nothing, so progress never fades
 * anything in.
 */
package com.torvania.app.components.views.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torvania.app.R;

public class DefaultTransparentActionBar extends DefaultActionBar {

    public DefaultTransparentActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        ((RelativeLayout) binding.contentView).setBackgroundResource(R.color.transparent);
        ((View) binding.tertiaryView).setVisibility(GONE);
    }

    @Override
    public final void onProgressChanged(float progress) {
        // still hidden
    }
}
