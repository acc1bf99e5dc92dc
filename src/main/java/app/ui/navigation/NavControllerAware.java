/*
 * Contract for objects that are handed a SafeNavController through a setter.
 */
package app.ui.navigation;

import com.torvania.framework.navigation.controller.SafeNavController;

public interface NavControllerAware {

    void setNavController(SafeNavController navController);
}
