/*
 * One object serves two callback interfaces for two different fragments held in one field.
 * onLoadingChanged casts the field to PickMergeProjectFragment, and onSelected casts it to
 * ProjectRecordListFragment. Each instance therefore works only for the callback that matches the
 * fragment it was built with.
 */
package com.torvania.app.fragments.project;

import androidx.navigation.fragment.NavHostFragment;

import app.model.RecordEntity;
import app.ui.navigation.LoadingCallback;
import app.ui.navigation.SelectionCallback;
import com.torvania.framework.navigation.controller.SafeNavController;

public final class ProjectFragmentCallbacks implements LoadingCallback, SelectionCallback {
    public final androidx.fragment.app.x_2 fragment;

    public ProjectFragmentCallbacks(androidx.fragment.app.x_2 f)
    {
        fragment = f;
    }

    @Override
    public void onLoadingChanged(boolean flag)
    {
        PickMergeProjectFragment pickmergeprojectfragment = (PickMergeProjectFragment)fragment;
        // Sets the flag on the view model, then observes getProjects for the fragment's projectId
        // with a mode-1 ProjectFragmentObserver, bound to the fragment as LifecycleOwner.
        pickmergeprojectfragment.viewModel.setLoading(flag);
        pickmergeprojectfragment.viewModel.getProjects(pickmergeprojectfragment, pickmergeprojectfragment.projectId).observe(pickmergeprojectfragment, new ProjectFragmentObserver(pickmergeprojectfragment, 1));
    }

    @Override
    public void onSelected(Object obj)
    {
        ProjectRecordListFragment projectrecordlistfragment = (ProjectRecordListFragment)fragment;
        RecordEntity recordentity = (RecordEntity)obj;
        if(recordentity != null)
        {
            // Uses the navigation controller of the grandparent fragment, because this list sits
            // two fragments below it.
            SafeNavController safenavcontroller = new SafeNavController(NavHostFragment.findNavController(projectrecordlistfragment.requireParentFragment().requireParentFragment()));
            ActionProjectDetailToRecord action = new ActionProjectDetailToRecord();
            Long long1 = (Long)recordentity.getId();
            // Calling getClass() on the boxed id throws NullPointerException when the record has
            // no id, before any recordId is put.
            long1.getClass();
            action.arguments.put("recordId", long1);
            safenavcontroller.navigate(action);
        }
    }
}
