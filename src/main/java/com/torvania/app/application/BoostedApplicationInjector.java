package com.torvania.app.application;

/**
 * Implemented by types that need the BoostedApplication instance passed in.
 */
public interface BoostedApplicationInjector {
    void injectBoostedApplication(BoostedApplication boostedApplication);
}
