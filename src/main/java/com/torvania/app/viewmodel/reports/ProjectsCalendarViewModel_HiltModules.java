/*
 * Hilt entries that bind ReportPeriodViewModel into the view-model map through BindsModule and add
 * its key to the key set through KeyModule. Private constructors stop either nested class from
 * being instantiated.
 */
package com.torvania.app.viewmodel.reports;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ProjectsCalendarViewModel_HiltModules {
  private ProjectsCalendarViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ReportPeriodViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
