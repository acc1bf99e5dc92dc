/*
 * Declares one method that implementers use to inject an ExportDataFragment.
 */
package com.torvania.app.fragments.settings;

public interface ExportDataInjector {

    void injectExportDataFragment(ExportDataFragment fr);

}
