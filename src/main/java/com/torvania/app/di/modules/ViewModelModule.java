package com.torvania.app.di.modules;

import androidx.lifecycle.ViewModel;

import com.torvania.app.viewmodel.StorageViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.app.viewmodel.billing.PremiumViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The view models that take their dependencies from the graph, by class.
 */
@Module
public abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ClassKey(StorageViewModel.class)
    abstract ViewModel storageViewModel(StorageViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(ThemeSettingsViewModel.class)
    abstract ViewModel themeSettingsViewModel(ThemeSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(PremiumViewModel.class)
    abstract ViewModel premiumViewModel(PremiumViewModel viewModel);
}
