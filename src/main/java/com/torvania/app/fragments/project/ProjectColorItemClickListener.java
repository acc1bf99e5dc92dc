/*
 * Handles a tap on a color in the project color grid. Mode 0 casts the fragment to
 * EditProjectFragment and updates its adapter, keyboard, icon tint and header directly. Any other
 * mode delegates to CreateProjectFragment.onColorSelected with the tapped position.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.widget.AdapterView;

import app.adapters.timeline.ColorPickerAdapter;
import app.data.AppUtils;

public final class ProjectColorItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final CreateProjectFragment fragment;

    public ProjectColorItemClickListener(CreateProjectFragment f, int m) {
        mode = m;
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch(mode) {
        case 0:
            // The cast succeeds only when mode 0 is paired with an EditProjectFragment instance.
            EditProjectFragment editprojectfragment = (EditProjectFragment)fragment;
            ColorPickerAdapter coloradapter = editprojectfragment.mColorAdapter;
            coloradapter.selectedPosition = i;
            // The adapter is notified so the grid redraws the new selection.
            coloradapter.notifyDataSetChanged();
            editprojectfragment.editBinding.nameInput.clearFocus();
            AppUtils.hideKeyboard(editprojectfragment.editBinding.nameInput);
            ColorPickerAdapter coloradapter1 = editprojectfragment.mColorAdapter;
            // The color is read back through selectedPosition, which was just set to i, so
            // colors[i] drives the stored color, the icon tint and the header background.
            editprojectfragment.projectColor = coloradapter1.colors[coloradapter1.selectedPosition];
            editprojectfragment.editBinding.colorIcon.setColorFilter(editprojectfragment.projectColor);
            editprojectfragment.setProjectHeaderBackground(editprojectfragment.projectColor);
            break;
        default:
            CreateProjectFragment.onColorSelected(fragment, i);
            break;
        }
    }
}
