/*
 * Round-trips option and card items through a Bundle written to and read back from a Parcel. It
 * then checks every field of a task header, a disabled item and a card item.
 */
package com.torvania.app.components.views.bottomsheet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvania.app.R;

import org.junit.Test;

import options.CardOptionType;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sheet options travel as navigation arguments, which are parcelled when the back stack is saved:
 * every field must come back as it was written.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionItemParcelTest {

    /**
     * Serialises the bundle into a fresh parcel and builds a new bundle from the same bytes. The
     * items read back are therefore unmarshalled copies, not the instances that were put in.
     */
    private static Bundle roundTrip(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data. Without rewinding to 0, the read
            // would start past everything that was written.
            parcel.setDataPosition(0);
            Bundle read = Bundle.CREATOR.createFromParcel(parcel);
            // The app's parcelable classes are loaded with this class loader when the arrays are
            // read back; the default loader may not find them.
            read.setClassLoader(OptionItem.class.getClassLoader());
            return read;
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void optionAndCardItemsSurviveParcelling() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("optionItems", new OptionItem[]{
                OptionItem.createTaskHeader(0xFF00FF00, "Write report", "Work"),
                OptionItem.createDisabledItem()});
        bundle.putParcelableArray("cardOptionItems", new CardOptionItem[]{
                CardOptionItem.createItem(R.string.save, R.drawable.ic_start_arrow_white_24dp)});

        Bundle read = roundTrip(bundle);
        Parcelable[] items = read.getParcelableArray("optionItems");
        OptionItem header = (OptionItem) items[0];
        assertEquals(OptionItem.OptionType.TASK_HEADER, header.type);
        assertEquals(0xFF00FF00, header.projectId);
        assertEquals("Write report", header.taskName);
        assertEquals("Work", header.title);
        OptionItem disabled = (OptionItem) items[1];
        assertEquals(OptionItem.OptionType.DISABLED_ITEM, disabled.type);
        assertEquals(R.id.delete_project, disabled.targetId);
        assertEquals(R.string.delete, disabled.textResId);
        assertEquals(R.string.toast_project_delete_after_archived, disabled.messageResId);

        CardOptionItem card = (CardOptionItem) read.getParcelableArray("cardOptionItems")[0];
        assertEquals(CardOptionType.ITEM, card.type);
        assertEquals(R.string.save, card.labelResId);
        assertEquals(R.drawable.ic_start_arrow_white_24dp, card.iconResId);
    }
}
