/*
 * Static helpers for the timer screens; the private constructor prevents instances.
 * createBottomDialog returns a builder whose setters each return the builder, so calls chain.
 * show() then builds a PopupMenu from the anchor, menu resource and listener stored at that
 * moment. createNotificationAlert only hands back an empty MaterialAlertDialogBuilder for the
 * caller to fill.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import android.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The dialogs of the timer screens: a menu opened at a view, an alert, and the shake that marks
 * a refused input.
 */
public final class DialogProvider {

    /** A short horizontal shake. */
    public static final Animation animShake = createShake();

    private DialogProvider() {
    }

    private static Animation createShake() {
        // CycleInterpolator(3) feeds a sine from -1 to 1 three times, so the view swings between
        // 16 pixels left and right of its place three times in 400 ms and ends back at 0.
        TranslateAnimation shake = new TranslateAnimation(0f, 16f, 0f, 0f);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3f));
        return shake;
    }

    public static BottomDialog createBottomDialog(View view) {
        return new BottomDialog(view);
    }

    public static MaterialAlertDialogBuilder createNotificationAlert(Context context) {
        return new MaterialAlertDialogBuilder(context);
    }

    public interface AnchorSelector {
        View select();
    }

    public interface OnItemSelectedListener {
        boolean onItemSelected(int itemId, int position);
    }

    /**
     * A menu resource shown at the anchor view (the view itself unless a selector finds another).
     */
    public static final class BottomDialog {
        private final View view;
        private AnchorSelector anchorSelector;
        /**
         * show() inflates this value as given, so setContent must be called before show().
         */
        private int menuRes;
        private OnItemSelectedListener listener;

        BottomDialog(View view) {
            this.view = view;
        }

        public BottomDialog setAnchorSelector(AnchorSelector anchorSelector) {
            this.anchorSelector = anchorSelector;
            return this;
        }

        public BottomDialog setContent(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        public BottomDialog setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupMenu show() {
            // With no selector, or a selector that returns null, the popup falls back to the
            // dialog's own view.
            View anchor = anchorSelector == null ? null : anchorSelector.select();
            PopupMenu popup = new PopupMenu(view.getContext(), anchor != null ? anchor : view);
            popup.inflate(menuRes);
            Menu menu = popup.getMenu();
            popup.setOnMenuItemClickListener(item -> {
                // The position is the clicked item's index in the inflated menu, found by
                // identity; for example, the third item gives 2, and an item not found there gives
                // menu.size().
                int position = 0;
                while (position < menu.size() && menu.getItem(position) != item) {
                    position++;
                }
                // Without a listener the click is reported as unhandled (false).
                return listener != null && listener.onItemSelected(item.getItemId(), position);
            });
            popup.show();
            // The shown popup is returned so the caller can keep or dismiss it.
            return popup;
        }
    }
}
