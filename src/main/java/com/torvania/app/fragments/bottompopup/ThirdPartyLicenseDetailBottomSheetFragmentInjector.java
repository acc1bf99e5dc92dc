/*
 * Single hook that supplies a ThirdPartyLicenseDetailBottomSheetFragment with its dependencies.
 */
package com.torvania.app.fragments.bottompopup;

public interface ThirdPartyLicenseDetailBottomSheetFragmentInjector {

	void injectThirdPartyLicenseDetailBottomSheetFragment(ThirdPartyLicenseDetailBottomSheetFragment thirdPartyLicenseDetailBottomSheetFragment);

}
