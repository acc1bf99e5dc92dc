/*
 * Sends results from two sources into one MutableLiveData. accept sets a ResourceDataWrapper,
 * while the Play services task callbacks post a Boolean for success or failure.
 */
package com.torvania.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.interfaces.Consumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class LiveDataCompletionListener implements Consumer, OnCompleteListener, OnFailureListener {
    public final MutableLiveData liveData;

    public LiveDataCompletionListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void accept(Object result) {
        // setValue must run on the main thread, and a result of any other type throws
        // ClassCastException.
        liveData.setValue((ResourceDataWrapper) result);
    }

    @Override
    public void onComplete(Task task) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread.
        liveData.postValue(task.isSuccessful());
    }

    @Override
    public void onFailure(Exception e) {
        liveData.postValue(false);
    }
}
