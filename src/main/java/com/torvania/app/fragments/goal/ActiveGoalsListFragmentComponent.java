/*
 * Injection entry point that a dependency component implements to supply an
 * ActiveGoalsListFragment with its dependencies.
 */
package com.torvania.app.fragments.goal;

public interface ActiveGoalsListFragmentComponent {
   void injectActiveGoalsListFragment(ActiveGoalsListFragment fragment);
}
