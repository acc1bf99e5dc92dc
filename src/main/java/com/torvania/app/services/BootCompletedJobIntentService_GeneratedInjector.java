package com.torvania.app.services;

/**
 * Component hook that injects the fields of a BootCompletedJobIntentService.
 */
public interface BootCompletedJobIntentService_GeneratedInjector {
    void injectBootCompletedJobIntentService(BootCompletedJobIntentService bootCompletedJobIntentService);
}
