/*
 * Handles editor actions from the timer name field of a TimerDetailFragment. On the done action it
 * drops focus and hides the soft keyboard; it does nothing for any other action.
 */
package com.torvania.app.fragments.timers;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torvania.app.components.views.ActionEditText;

import app.data.AppUtils;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final TimerDetailFragment fragment;

    public EditorActionListener2(TimerDetailFragment timerDetailFragment) {
        this.fragment = timerDetailFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TimerDetailFragment timerDetailFragment = this.fragment;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i == 6) {
            ((ActionEditText) timerDetailFragment.binding.nameInput).clearFocus();
            AppUtils.hideKeyboard((ActionEditText) timerDetailFragment.binding.nameInput);
            // Returning false leaves the action unconsumed, so the editor still applies its
            // default handling after the keyboard is hidden.
            return false;
        }
        timerDetailFragment.getClass();
        return false;
    }
}
