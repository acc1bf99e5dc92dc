/*
 * Sends work either to one shared cached thread pool or to the main looper's queue, and
 * isMainThread lets a caller choose between them.
 */
package com.torvania.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, or posts it to the main thread.
 */
public final class ThreadHelper {

    /**
     * New threads are made on demand and idle ones reused, so a task never waits behind another.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
