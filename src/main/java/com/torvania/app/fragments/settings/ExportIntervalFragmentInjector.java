/*
 * Declares the single call through which a component injects an ExportIntervalFragment.
 */
package com.torvania.app.fragments.settings;

public interface ExportIntervalFragmentInjector {
    void injectExportIntervalFragment(ExportIntervalFragment exportIntervalFragment);
}
