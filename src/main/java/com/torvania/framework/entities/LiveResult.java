package com.torvania.framework.entities;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * One-shot result: each observer receives at most one value and then detaches itself.
 */
public abstract class LiveResult<T> {

    private final MutableLiveData<T> m_liveData;
    /**
     * Volatile because postResult may run on a worker thread while setResult runs on the main
     * thread.
     */
    private volatile boolean m_consumed;

    public LiveResult() {
        m_liveData = new MutableLiveData<>();
    }

    public LiveResult(T defaultValue) {
        m_liveData = new MutableLiveData<>(defaultValue);
    }


    /**
     * Null until a value arrives, unless a default value was given.
     */
    public T getResult() {
        return m_liveData.getValue();
    }

    /**
     * Returns true if there are active observers which will receive updates from this LiveResult.
     *
     * @return true if there is at least one observer whose lifecycle is active.
     */
    public boolean hasActiveObservers() {
        return m_liveData.hasActiveObservers();
    }

    /**
     * Returns true if this LiveResult has any observers.
     *
     * @return true if this LiveResult has any observers.
     */
    public boolean hasObservers() {
        return m_liveData.hasObservers();
    }

    /**
     * <p>
     * Adds the given observer to the list of observers and observes the result
     * only while the LifecycleOwner is in active state.
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // LiveData hands a new observer the current value once it is active. With a default value,
        // the observer receives that default and is then removed.
        ObserverWrapper observerWrapper = new ObserverWrapper(observer);
        m_liveData.observe(owner, observerWrapper);
    }

    /**
     * <p>
     * Adds the given observer directly to the live data object, without a lifecycle owner.
     */
    public void observeDirectly(@NonNull Observer<? super T> observer) {
        ObserverWrapper observerWrapper = new ObserverWrapper(observer);
        m_liveData.observeForever(observerWrapper);
    }

    /**
     * Posts a result signal from a worker thread.
     */
    public void postResult(T value) {
        // A post does not consume the result, so posts keep passing until setResult is called.
        if (!m_consumed) {
            m_consumed = false;
            m_liveData.postValue(value);
        }
    }

    /**
     * Consumes the result on the main thread.
     */
    public void setResult(T value) {
        // After the first setResult, every later setResult and postResult is ignored.
        if (!m_consumed) {
            m_consumed = true;
            m_liveData.setValue(value);
        }
    }

    public class ObserverWrapper implements Observer<T> {

        private Observer<? super T> m_originalObserver;
        private boolean m_changeConsumed;

        public ObserverWrapper(@NonNull Observer<? super T> originalObserver) {
            m_originalObserver = originalObserver;
        }

        @Override
        public void onChanged(T args) {
            if (!m_changeConsumed) {
                m_changeConsumed = true;
                m_originalObserver.onChanged(args);
                // The flag above blocks a second delivery before this removal takes effect.
                m_liveData.removeObserver(this);
            }
        }
    }
}
