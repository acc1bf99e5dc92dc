/*
 * Finds the view with id ll_items_container under source and assigns it to llItemsContainer as a
 * LinearLayout, failing with the field name in the message if it is absent.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class MenuBottomSheetFragment_ViewBinding implements Unbinder
{
    public MenuBottomSheetFragment_ViewBinding(MenuBottomSheetFragment target, View source)
    {
        target.llItemsContainer  = Utils.findRequiredViewAsType(source,
            R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
