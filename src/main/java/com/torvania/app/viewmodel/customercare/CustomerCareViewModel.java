/*
 * Hilt-created view model that holds the customer-care screen's dependencies: a persisted-log
 * repository, local storage and a Firebase instance-ID handle. The injector passes them in, and
 * they are exposed as public final fields for callers to use directly. It has no logic of its own;
 * the Application is handed straight to AndroidViewModel.
 */
package com.torvania.app.viewmodel.customercare;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;
import com.torvania.framework.logging.database.persistedlog.PersistedLogRepository;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class CustomerCareViewModel extends AndroidViewModel {

    public final PersistedLogRepository persistedLogRepository;
    public final LocalStorage localStorage;
    public final FirebaseInstanceId firebaseInstanceId;

    @javax.inject.Inject
    public CustomerCareViewModel(
            Application application,
            PersistedLogRepository persistedLogRepository,
            LocalStorage localStorage,
            FirebaseInstanceId firebaseInstanceId
    ) {
        super(application);

        this.persistedLogRepository = persistedLogRepository;
        this.localStorage = localStorage;
        this.firebaseInstanceId = firebaseInstanceId;
    }
}
