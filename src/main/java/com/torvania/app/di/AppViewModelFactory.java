/*
 * Makes a ViewModelProvider.Factory from the application's component: forActivity and forFragment
 * reach the Application, of casts it to reach the generated AppComponent and wraps its view model
 * map, and both create overloads serve a mapped class from its provider and pass any other class
 * to the given delegate.
 */
package com.torvania.app.di;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.torvania.app.di.components.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import components.ComponentManagerProvider;

/**
 * Builds the view models the graph knows through the graph; any other class goes to the
 * entry point's own default factory.
 */
public final class AppViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<?>, Provider<ViewModel>> viewModels;
    private final ViewModelProvider.Factory delegate;

    public AppViewModelFactory(Map<Class<?>, Provider<ViewModel>> viewModels, ViewModelProvider.Factory delegate) {
        this.viewModels = viewModels;
        this.delegate = delegate;
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return of(activity.getApplication(), delegate);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        // requireActivity throws if the fragment is not attached, so call this no earlier than
        // onAttach.
        return of(fragment.requireActivity().getApplication(), delegate);
    }

    private static ViewModelProvider.Factory of(Application application, ViewModelProvider.Factory delegate) {
        // The application must implement ComponentManagerProvider and return an AppComponent, or
        // these casts throw ClassCastException.
        AppComponent component = (AppComponent) ((ComponentManagerProvider) application).generatedComponent();
        return new AppViewModelFactory(component.viewModels(), delegate);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Lookup is by the exact class: a subclass of a mapped model is not found and goes to the
        // delegate.
        Provider<ViewModel> provider = viewModels.get(modelClass);
        return provider != null ? (T) provider.get() : delegate.create(modelClass);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        Provider<ViewModel> provider = viewModels.get(modelClass);
        // Models built by the graph ignore the extras; only the delegate path receives them.
        return provider != null ? (T) provider.get() : delegate.create(modelClass, extras);
    }
}
