/*
 * Hilt-injected view model holding a record repository, local storage, an int-keyed cache and a
 * linked list for history. This class never reads or writes any of them.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.SparseArray;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.LinkedList;

import javax.inject.Inject;

import androidx.lifecycle.AndroidViewModel;

import app.report.RecordRepository;

@HiltViewModel
public class PendingChangesViewModel extends AndroidViewModel {
    public final RecordRepository repository;
    public final LocalStorage localStorage;
    /**
     * SparseArray maps int keys to values without boxing the keys. It starts empty and is not
     * synchronized.
     */
    public final SparseArray cachedItems = new SparseArray();
    /**
     * Starts empty; a LinkedList allows cheap adds and removes at either end.
     */
    public final LinkedList history = new LinkedList();

    @Inject
    public PendingChangesViewModel(Application application,
                                   RecordRepository repository, LocalStorage localStorage) {
        super(application);
        this.repository = repository;
        this.localStorage = localStorage;
    }
}
