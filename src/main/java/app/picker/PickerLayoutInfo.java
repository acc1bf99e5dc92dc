/*
 * Pairs a RadialPickerLayout with an integer index; both are fixed at construction.
 */
package app.picker;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

public final class PickerLayoutInfo {
    public final int index;
    public final RadialPickerLayout pickerLayout;

    public PickerLayoutInfo(RadialPickerLayout layout, int index) {
        this.index = index;
        pickerLayout = layout;
    }
}
