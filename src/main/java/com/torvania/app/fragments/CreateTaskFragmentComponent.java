/*
 * Declares the method that injects dependencies into a CreateTaskFragment.
 */
package com.torvania.app.fragments;

public interface CreateTaskFragmentComponent {
    void injectCreateTaskFragment(CreateTaskFragment fragment);
}
