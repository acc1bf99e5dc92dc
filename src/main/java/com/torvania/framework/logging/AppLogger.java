/*
 * Static logging front end: each call writes to Android's Log at a matching priority, then passes
 * priority, tag string, message and throwable to every registered observer. A null message becomes
 * an empty string for both Log and the observers. Observers live in one static list that any
 * thread may change.
 */
package com.torvania.framework.logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused, RedundantSuppression")
public class AppLogger {

    /**
     * We extend the general log level by another one that represents a very important message
     * and add it in a convenient way to this utility class.
     */
    public static final int IMPORTANT = 8; // Log.WARN is 5
    /**
     * Copy-on-write list: notifyAllObservers iterates a snapshot, so adding or removing observers
     * mid-notification neither throws nor changes that pass.
     */
    private static List<LogObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so the contains-then-add check cannot race another add; an observer already
     * present is not added twice.
     */
    public static synchronized void addObserver(LogObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void debug(IAppLog tag, String message) {
        Log.d(tag.getTag(), message != null ? message : "");
        notifyAllObservers(Log.DEBUG, tag, message, null);
    }

    public static void error(IAppLog tag, Throwable exception) {
        Log.e(tag.getTag(), null, exception);
        notifyAllObservers(Log.ERROR, tag, null, exception);
    }

    /**
     * Writes at Android error priority but reports IMPORTANT to observers; exception must be
     * non-null because its message is read.
     */
    public static void important(IAppLog tag, Throwable exception) {
        Log.e(tag.getTag(), exception.getMessage(), exception);
        notifyAllObservers(IMPORTANT, tag, exception.getMessage(), exception);
    }

    public static void info(IAppLog tag, String message) {
        Log.i(tag.getTag(), message != null ? message : "");
        notifyAllObservers(Log.INFO, tag, message, null);
    }

    /**
     * 8 sits above Log.ASSERT (7), so observers see IMPORTANT ranked above every standard Android
     * level.
     */
    private static void notifyAllObservers(int level, IAppLog tag, String message, Throwable exception) {
        for (LogObserver observer : observers) {
            observer.onLog(level, tag.getTag(), (message != null ? message : ""), exception);
        }
    }

    public static void removeObserver(LogObserver observer) {
        observers.remove(observer);
    }

    public static void warn(IAppLog tag, String message) {
        Log.w(tag.getTag(), message != null ? message : "");
        notifyAllObservers(Log.WARN, tag, message, null);
    }

    public static void error(IAppLog tag, String message, Throwable exception) {
        Log.e(tag.getTag(), message != null ? message : "", exception);
        notifyAllObservers(Log.ERROR, tag, message, exception);
    }

    public static void warn(IAppLog tag, String message, Throwable exception) {
        Log.w(tag.getTag(), message != null ? message : "", exception);
        notifyAllObservers(Log.WARN, tag, message, exception);
    }

    public interface LogObserver {
        void onLog(int priority, String tag, String message, Throwable exception);
    }

}
