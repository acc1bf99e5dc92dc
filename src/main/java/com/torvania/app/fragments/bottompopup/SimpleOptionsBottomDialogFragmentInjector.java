/*
 * Declares a single method that receives a SimpleOptionsBottomDialogFragment to inject.
 */
package com.torvania.app.fragments.bottompopup;

public interface SimpleOptionsBottomDialogFragmentInjector {
    void injectSimpleOptionsBottomDialogFragment(SimpleOptionsBottomDialogFragment fragment);
}
