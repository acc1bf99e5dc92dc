/*
 * Filters plain and LiveData lists by a predicate, and turns a connection query into an RxJava
 * Observable that reruns when Room invalidates the watched tables; the DAOs' observe methods all
 * go through createObservable.
 */
package com.torvania.billing.domain.database.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.torvania.framework.interfaces.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

public class DbQueryHelper {
    private DbQueryHelper() {
    }

    /**
     * A null list gives a new empty list, and the input list is never modified.
     */
    public static <T> List<T> getFilteredList(List<T> list, Predicate<T> filter) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Each time the source changes, the mediator receives a freshly filtered copy; a null source
     * value is passed on as null rather than as an empty list.
     */
    public static <T> LiveData getFilteredLiveList(
            LiveData list, Predicate<T> filter) {
        MediatorLiveData result = new MediatorLiveData();
        result.addSource(list,
                timers -> applyFilterToLiveList(filter, result, (List) timers));
        return result;
    }

    private static void applyFilterToLiveList(Predicate filter,
                                              MediatorLiveData result, List list) {
        final List<Object> newList;
        if (list != null) {
            newList = new ArrayList<>(list.size());
            for (Object item : list) {
                if (filter.test(item)) {
                    newList.add(item);
                }
            }
        } else {
            newList = null;
        }
        result.setValue(newList);
    }

    /**
     * Emits the query result on subscription and again after each change to the given tables, as
     * the observable queries of the DAOs expect.
     */
    public static <T> Observable<T> createObservable(RoomDatabase db, String[] tables,
                                                     Function1<SQLiteConnection, T> query) {
        // The invalidation observer is added before the first query, so a change made in between
        // still triggers a later emission, and setCancellable removes the observer on dispose;
        // subscribeOn moves registration and the first query onto the IO scheduler.
        return Observable.<T>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(Set<String> changedTables) {
                    // Skips the re-query once the subscriber has disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(DBUtil.performBlocking(db, true, false, query));
                    }
                }
            };
            db.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> db.getInvalidationTracker().removeObserver(observer));
            // The first emission happens here on subscription, and a query that throws at this
            // point is delivered as onError by Observable.create.
            emitter.onNext(DBUtil.performBlocking(db, true, false, query));
        }).subscribeOn(Schedulers.io());
    }
}
