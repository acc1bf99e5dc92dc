/*
 * Declares one method through which an implementer is handed a BoostedApplication instance.
 */
package com.torvania.app.application;

import com.torvania.app.BoostedApplication;

public interface BoostedApplicationInjector {
    void injectBoostedApplication(BoostedApplication boostedApplication);
}
