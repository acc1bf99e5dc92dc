package com.torvania.framework.navigation.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.torvania.framework.navigation.controller.SafeNavController;

/**
 * A screen of the navigation graph: its layout, its arguments, its navigation and its view models.
 */
public interface INavFragment {

    int getLayout();

    /**
     * The arguments, or an empty Bundle when there are none.
     */
    Bundle getSafeArguments();

    SafeNavController findNavController();

    <T extends ViewModel> T getViewModel(Class<T> modelClass);

    <T extends ViewModel> T getViewModel(FragmentActivity owner, Class<T> modelClass);

    <T extends ViewModel> T getViewModel(Fragment owner, Class<T> modelClass);
}
