/*
 * Spaces out runnables. A call made after the current slot time runs at once and resets the
 * spacing to the minimum delay. A call made before that time is queued for the pending slot, and
 * the spacing doubles for each further queued call, capped at the maximum. Each delayed runnable
 * runs on its own new HandlerThread, which quits after running it. The slot fields are guarded by
 * the instance lock.
 */
package com.torvania.framework.async;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Date;
import java.util.UUID;

public class ExponentialDelayHandler {

    private final long mMinDelay;
    private final long mMaxDelay;
    private long nextPostTime = 0L;
    private long nextPostDelay;

    public ExponentialDelayHandler(long minDelay, long maxDelay) {
        this.mMinDelay = minDelay;
        this.mMaxDelay = maxDelay;
        this.nextPostDelay = minDelay;
    }

    private static void runAndQuitThread(Runnable runnable, HandlerThread thread) {
        runnable.run();
        thread.quitSafely();
    }

    public void post(Runnable runnable) {
        Date now = new Date();
        long nowMs = now.getTime();
        synchronized (this) {
            if (nowMs >= nextPostTime) {
                nextPostTime = nowMs + mMinDelay;
                nextPostDelay = mMinDelay;
                // Runs inline on the caller's thread while holding the lock, so other posts wait
                // until it returns.
                runnable.run();
            } else {
                // With min 100 and max 400: a run at t=0 sets the slot to 100. Calls at t=10, 20
                // and 30 are then scheduled for 100, 200 and 400, and the slot moves on to 800.
                long targetPostTime = nextPostTime;
                nextPostTime += nextPostDelay;
                nextPostDelay = Math.min(nextPostDelay * 2, mMaxDelay);
                postDelayed(runnable, targetPostTime - nowMs);
            }
        }
    }

    public void postDelayed(Runnable runnable, long postDelay) {
        HandlerThread handlerThread = new HandlerThread(UUID.randomUUID().toString());
        handlerThread.start();
        Handler mHandler = new Handler(handlerThread.getLooper());
        mHandler.postDelayed(() -> runAndQuitThread(runnable, handlerThread), postDelay);
    }
}
