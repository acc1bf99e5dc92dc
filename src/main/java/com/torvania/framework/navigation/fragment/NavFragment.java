package com.torvania.framework.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.navigation.interfaces.OnBackPressed;

/**
 * Base of the graph's screens and dialogs: inflates getLayout() and navigates through a
 * SafeNavController. Inside a container it is a plain screen; shown on its own it is a dialog.
 */
public abstract class NavFragment extends DialogFragment implements INavFragment, OnBackPressed {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public Bundle getSafeArguments() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments : new Bundle();
    }

    @Override
    public SafeNavController findNavController() {
        return new SafeNavController(NavHostFragment.findNavController(this));
    }

    /**
     * Screens that handle Back themselves override this; by default the host goes back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
