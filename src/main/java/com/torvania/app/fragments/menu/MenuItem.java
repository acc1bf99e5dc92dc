/*
 * Holds what the bottom sheet needs to draw one menu entry and what to run when it is clicked;
 * showItems reads it and MenuClickListener invokes its actions.
 */
package com.torvania.app.fragments.menu;

import app.ui.navigation.NavControllerAware;

public final class MenuItem {
    /**
     * Set after construction; called only for premium-only entries while premium is off.
     */
    public NavControllerAware navAction;
    public int itemId;
    public boolean premiumOnly;
    /**
     * In showItems, 1 means an icon row, 3 a delimiter, and any other value a plain row.
     */
    public int itemType;
    public NavControllerAware clickListener;
    public int titleRes;

    public MenuItem(int id, int textRes, boolean premiumOnly, NavControllerAware clickListener) {
        this.itemId = id;
        this.titleRes = textRes;
        this.premiumOnly = premiumOnly;
        this.clickListener = clickListener;
        // Every entry made with this constructor is a plain row unless itemType is changed
        // afterwards.
        this.itemType = 2;
    }

    /**
     * Leaves every field at its default, itemType 0 included; callers set itemType themselves, as
     * the delimiter entry does.
     */
    public MenuItem() {
    }
}
