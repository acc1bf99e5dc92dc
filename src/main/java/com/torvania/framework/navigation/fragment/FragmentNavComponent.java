package com.torvania.framework.navigation.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

/**
 * A card of a screen: a FrameLayout that inflates its own views (bindViews, from the constructor)
 * and, once a NavFragment hands itself over through initialize, follows that fragment's view
 * lifecycle; onCreate is where a card queries its view models.
 */
public abstract class FragmentNavComponent extends FrameLayout implements DefaultLifecycleObserver {

    public NavFragment navHost;

    public FragmentNavComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public abstract void bindViews(Context context);

    public NavFragment getParentFragment() {
        return navHost;
    }

    /**
     * View models come from the host fragment.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return navHost.getViewModel(modelClass);
    }

    /**
     * Attaches this card to the fragment's view lifecycle. Called again (for example with a new
     * period), the card observes anew, so onCreate runs again with the card's new values.
     */
    public void initialize(NavFragment fragment, int componentId) {
        navHost = fragment;
        if (componentId != 0) {
            setId(componentId);
        }
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        lifecycle.removeObserver(this);
        lifecycle.addObserver(this);
    }
}
