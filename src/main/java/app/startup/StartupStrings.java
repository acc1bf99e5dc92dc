/*
 * Holds the resource id of the string that discoverAndInitialize compares metadata values against.
 */
package app.startup;

import com.torvania.app.R;

public abstract class StartupStrings {
    public static final int androidx_startup = R.string.androidx_startup;
}
