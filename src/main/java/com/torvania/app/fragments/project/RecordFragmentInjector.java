package com.torvania.app.fragments.project;

/**
 * One-method contract for injecting into a given RecordFragment instance.
 */
public interface RecordFragmentInjector {
    void injectRecordFragment(RecordFragment recordFragment);
}
