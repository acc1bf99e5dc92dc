/*
 * Sizes an empty view to the status bar height: on each attach to a window it writes
 * ViewFinder.getStatusBarHeight into its own layout params.
 */
package com.torvania.app.components.views.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.data.ViewFinder;

public class CutoutView extends View {

    public CutoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int statusBarHeight = ViewFinder.getStatusBarHeight(getContext());
        // A parent has set the layout params by the time the view is attached.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = statusBarHeight;
        setLayoutParams(params);
    }

}
