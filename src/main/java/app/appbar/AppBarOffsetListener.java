package app.appbar;

import android.view.View;

import androidx.appcompat.widget.y3_2;

import com.google.android.material.appbar.AppBarLayout;

import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;

/**
 * Collapses a goal screen's action bar: over the last offset pixels of its scroll range the large
 * header fades out while the bar's background, delimiter and small header fade in. kind 0 serves
 * IrisCollapsingActionBar.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Object bar;
    public final float offset;
    public final int kind;

    public AppBarOffsetListener(Object bar, float offset, int kind) {
        this.bar = bar;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        y3_2 views = ((IrisCollapsingActionBar) bar).views;
        float left = appBarLayout.getTotalScrollRange() + verticalOffset;
        float collapsed = Math.max(0f, Math.min(1f, (offset - left) / offset));
        ((View) views.e).setAlpha(1f - collapsed);
        ((View) views.d).setAlpha(collapsed);
        ((View) views.f).setAlpha(collapsed);
        ((View) views.g).setAlpha(collapsed);
    }
}
