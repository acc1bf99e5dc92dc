/*
 * Single-method contract that an implementer calls with a CreateTaskActivity.
 */
package com.torvania.app.activities;

public interface CreateTaskActivityInjector {

    void injectCreateTaskActivity(CreateTaskActivity createTaskActivity);
}
