/*
 * Factory for the key-set entry of ProjectsCalendarViewModel_HiltModules: get() returns provide()
 * boxed as a Boolean, provide() forwards to KeyModule.provide() and so yields true, and create()
 * returns one shared instance.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProjectsCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements r6.d_2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProjectsCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProjectsCalendarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when this holder is first loaded, which happens on the first create()
   * call.
   */
  public static final class InstanceHolder {
    static final ProjectsCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectsCalendarViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
