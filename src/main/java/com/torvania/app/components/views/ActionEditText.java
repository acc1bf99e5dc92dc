/*
 * EditText that clears IME_FLAG_NO_ENTER_ACTION while its input connection is created. Because the
 * flag is removed, the keyboard can show the configured IME action on its Enter key even for
 * multi-line input.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that supports IME actions.
 */
public class ActionEditText extends AppCompatEditText {

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The super call must run first: TextView sets this flag for multi-line fields while it
        // fills in editorInfo.
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Clears just this one bit with a mask and leaves the other imeOptions bits as the
        // superclass set them.
        editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
