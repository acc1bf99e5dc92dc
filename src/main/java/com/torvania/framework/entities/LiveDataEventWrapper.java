/*
 * Makes a MutableLiveData behave as an event stream. Each setValue bumps a version counter and,
 * while there are observers, caches the value under that version. Each observer wrapper records
 * the version current when it subscribed. On every LiveData callback, the wrapper replays each
 * cached value from its last seen version up to the newest, in order. After each set, values that
 * every observer has seen are pruned. Active and inactive transitions are forwarded to the owning
 * LiveEvent.
 */
package com.torvania.framework.entities;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A LiveEvent-specific subclass of {@link MutableLiveData}.
 * <p>
 * Observers are wrapped so that a new observer does not receive the value set before it was
 * added, and every value set afterwards is cached until all observers have received it.
 */
class LiveDataEventWrapper<T> extends MutableLiveData<T> {
    private static final int START_VERSION = -1;
    /**
     * Keys are versions, kept sorted by SparseArray. Since versions only increase, append always
     * adds at the end.
     */
    volatile SparseArray<Object> m_dataCache = new SparseArray<>();
    CopyOnWriteArraySet<ObserverWrapper> m_observers = new CopyOnWriteArraySet<>();
    /**
     * Starts at -1, so the first value set is stored under version 0.
     */
    private int m_version = START_VERSION;
    private LiveEvent<T> m_liveEvent;

    public LiveDataEventWrapper(@NonNull LiveEvent<T> liveEvent) {
        m_liveEvent = liveEvent;
    }

    private void removeOldCache() {
        // Prunes up to the lowest version any observer has seen, or up to the current version when
        // there are no observers.
        int minVersion = m_version;

        for (ObserverWrapper observerWrapper : m_observers) {
            int currentVersion = observerWrapper.m_lastVersion;

            if (currentVersion < minVersion) {
                minVersion = currentVersion;
            }
        }
        // With versions 3 to 5 cached and observers at 4 and 5, the minimum is 4, so 3 and 4 are
        // removed and 5 stays.
        while (m_dataCache.size() > 0 && m_dataCache.keyAt(0) <= minVersion) {
            m_dataCache.removeAt(0);
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner,
            @NonNull Observer observer) {
        // Starts at the current version, so a new observer skips values set before it subscribed.
        ObserverWrapper observerWrapper = new ObserverWrapper(observer, m_version);
        m_observers.add(observerWrapper);
        super.observe(owner, observerWrapper);
    }

    @Override
    public void observeForever(@NonNull Observer observer) {
        ObserverWrapper observerWrapper = new ObserverWrapper(observer, m_version);
        m_observers.add(observerWrapper);
        super.observeForever(observerWrapper);
    }

    @Override
    public void onActive() {
        m_liveEvent.onActive();
    }

    @Override
    public void onInactive() {
        m_liveEvent.onInactive();
    }

    @Override
    public void removeObserver(@NonNull Observer observer) {
        for (ObserverWrapper observerWrapper : m_observers) {
            // Matches only the wrapper itself, not the caller's observer; removeOriginalObserver
            // handles that case.
            if (observerWrapper == observer) {
                super.removeObserver(observerWrapper);
                m_observers.remove(observerWrapper);
                observerWrapper.destroy();
                break;
            }
        }
    }

    public void removeOriginalObserver(@NonNull Observer observer) {
        for (ObserverWrapper observerWrapper : m_observers) {
            if (observerWrapper.m_originalObserver == observer) {
                super.removeObserver(observerWrapper);
                m_observers.remove(observerWrapper);
                observerWrapper.destroy();
                break;
            }
        }
    }

    @Override
    public void setValue(T value) {
        // Bumped before caching, so the stored key equals the version onChanged reads.
        m_version++;

        // With no observers nothing is cached; observers added later start at the current version
        // anyway.
        if (!m_observers.isEmpty()) {
            m_dataCache.append(m_version, value);
        }
        super.setValue(value);
        // Runs after super.setValue, so active observers have already advanced their versions
        // before the minimum is taken.
        removeOldCache();
    }

    public class ObserverWrapper implements Observer {

        private Observer m_originalObserver;
        int m_startVersion;
        int m_lastVersion;

        public ObserverWrapper(Observer originalObserver, int startVersion) {
            m_originalObserver = originalObserver;
            m_startVersion = startVersion;
            m_lastVersion = startVersion;
        }

        public void destroy() {
            m_originalObserver = null;
        }

        @Override
        public void onChanged(Object args) {
            // Ignores the callback LiveData makes on subscribe when nothing has been set since
            // this observer joined.
            if (m_startVersion < m_version) {
                while (m_lastVersion < m_version) {
                    m_lastVersion++;
                    // SparseArray.get returns null for a version that was never cached.
                    m_originalObserver.onChanged(m_dataCache.get(m_lastVersion));
                }
            }
        }
    }
}
