/*
 * Single hook that supplies a SimpleOptionsCardDialogFragment with its dependencies.
 */
package com.torvania.app.fragments.bottompopup;

public interface SimpleOptionsCardDialogFragmentInjector {

	void injectSimpleOptionsCardDialogFragment(SimpleOptionsCardDialogFragment simpleOptionsCardDialogFragment);

}
