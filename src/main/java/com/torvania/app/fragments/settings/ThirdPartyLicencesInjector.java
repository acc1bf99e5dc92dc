/*
 * Declares one method that implementers use to inject a ThirdPartyLicencesFragment.
 */
package com.torvania.app.fragments.settings;

public interface ThirdPartyLicencesInjector {

    void injectThirdPartyLicencesFragment(ThirdPartyLicencesFragment fr);

}
