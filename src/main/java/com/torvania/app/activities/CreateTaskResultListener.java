/*
 * Fragment result callback whose behaviour is fixed by the index given at construction. Index 0
 * wraps the received bundle in a new Intent under RESULT_CREATE_TASK_ACTIVITY and sets it as the
 * activity's OK result without closing the activity. Any other index finishes the activity and
 * ignores the bundle. The request key is never read.
 */
package com.torvania.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class CreateTaskResultListener implements FragmentResultListener {
    public final int index;

    public final CreateTaskActivity activity;

    public CreateTaskResultListener(CreateTaskActivity createTaskActivity, int index) {
        this.index = index;
        this.activity = createTaskActivity;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Intent putExtra;
        int i = this.index;
        CreateTaskActivity createTaskActivity = this.activity;
        // Example: with index 0, setResult(-1, …) reports RESULT_OK and the screen stays open;
        // with index 1, finish() runs and no result is set here.
        switch (i) {
            case 0:
                int transition = CreateTaskActivity.NO_TRANSITION;
                createTaskActivity.getClass();
                putExtra = new Intent().putExtra("RESULT_CREATE_TASK_ACTIVITY", bundle);
                createTaskActivity.setResult(-1, putExtra);
                return;
            default:
                int transition2 = CreateTaskActivity.NO_TRANSITION;
                createTaskActivity.finish();
                return;
        }
    }
}
