package com.torvania.framework.entities;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A LiveData wrapper for events, using the helper class LiveDataEventWrapper.
 */
public abstract class LiveEvent<T> {

    LiveDataEventWrapper<T> m_liveDataEventWrapper;

    public LiveEvent() {
        // The wrapper keeps this back-reference so that its onActive and onInactive forward here.
        m_liveDataEventWrapper = new LiveDataEventWrapper<>(this);
    }

    /**
     * Returns true if there are active observers which will receive updates from this LiveEvent.
     *
     * @return true if there is at least one observer whose lifecycle is active.
     */
    public boolean hasActiveObservers() {
        return m_liveDataEventWrapper.hasActiveObservers();
    }

    /**
     * Returns true if this LiveEvent has any observers.
     *
     * @return true if this LiveEvent has any observers.
     */
    public boolean hasObservers() {
        return m_liveDataEventWrapper.hasObservers();
    }

    /**
     * <p>
     * Adds the given observer to the list of observers and observes the event
     * only while the LifecycleOwner is in active state.
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The observer is wrapped internally, so the same instance must be passed to
        // removeObserver.
        m_liveDataEventWrapper.observe(owner, observer);
    }

    /**
     * <p>
     * Adds the given observer to the list of observers that listen to the changes of the event.
     * The observer will receive all events.
     */
    public void observeForever(@NonNull Observer<? super T> observer) {
        m_liveDataEventWrapper.observeForever(observer);
    }

    /**
     * Called when an observer moves to an active state.
     */
    public void onActive() {
    }

    /**
     * Called when an observer moves to an inactive state.
     */
    public void onInactive() {
    }

    /**
     * Posts a event signal from a worker thread.
     */
    public void postEvent() {
        // postValue ends in the wrapper's setValue on the main thread, so posted events are
        // versioned and cached like sent ones.
        m_liveDataEventWrapper.postValue(null);
    }

    /**
     * Removes the given observer from the observers list.
     */
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        // Looks up the wrapper by the caller's original observer.
        m_liveDataEventWrapper.removeOriginalObserver(observer);
    }

    /**
     * Removes all observers that are tied to the given {@link LifecycleOwner}.
     */
    public void removeObservers(@NonNull final LifecycleOwner owner) {
        m_liveDataEventWrapper.removeObservers(owner);
    }

    /**
     * Sends an event without data.
     */
    public void sendEvent() {
        // Observers receive null as the payload.
        m_liveDataEventWrapper.setValue(null);
    }

    /**
     * Posts a task to a main thread to set the given value. So if you have a following code
     * executed in the main thread:
     * <pre class="prettyprint">
     * liveEvent.postEvent("a");
     * liveEvent.sendEvent("b");
     * </pre>
     * The value "b" would be set at first and later the main thread would override
     * it with the value "a".
     * <p>
     * If you called this method multiple times before a main thread executed a posted event, only
     * the last value would be dispatched.
     *
     * @param value The new value
     */
    public void postEvent(T value) {
        m_liveDataEventWrapper.postValue(value);
    }

    /**
     * Sets the value. If there are active observers, the value will be dispatched to them.
     * <p>
     * This method must be called from the main thread. If you need set a value from a background
     * thread, you can use {@link #postEvent(Object)}
     *
     * @param value The new value
     */
    @MainThread
    public void sendEvent(T value) {
        m_liveDataEventWrapper.setValue(value);
    }
}
