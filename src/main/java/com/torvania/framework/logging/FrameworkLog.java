/*
 * Framework log categories; each tag is the constant's name with a prefix, so LOCAL_STORAGE gives
 * FRAMEWORK_LOCAL_STORAGE.
 */
package com.torvania.framework.logging;

public enum FrameworkLog implements IAppLog {
    GENERAL,
    LOCAL_STORAGE,
    NAVIGATION,

    ;

    @Override
    public String getTag() {
        return "FRAMEWORK_" + this.name();
    }
}
