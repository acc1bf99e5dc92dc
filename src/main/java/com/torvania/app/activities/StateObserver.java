package com.torvania.app.activities;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * index fixes the expected value type. Indexes 0 and 1 expect a List, all others Long. Any
 * other type throws ClassCastException.
 */
public final class StateObserver implements Observer {
    public final int index;

    public StateObserver(int index) {
        this.index = index;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        switch (i) {
            case 0: {
                List entryList = (List) obj;
                int defaultTabIndex = MainActivity.DEFAULT_TAB_INDEX;
                return;
            }

            case 1: {
                List entryList = (List) obj;
                return;
            }

            default: {
                Long value = (Long) obj;
                return;
            }
        }
    }
}
