package com.torvania.framework.navigation.interfaces;

/**
 * A screen that handles the Back key itself.
 */
public interface OnBackPressed {

    /**
     * @return true when the press is consumed, false to let the host go back
     */
    boolean onBackPressed();
}
