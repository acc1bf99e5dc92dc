/*
 * Rebuilds GoalConfig, CardOptionItem or OptionItem objects from a Parcel, and delegates to
 * ParcelImpl for any other code. The integer type fixed at construction selects the class, both
 * for creating an object and for allocating an array.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import androidx.versionedparcelable.ParcelImpl

import options.CardOptionType

import com.torvania.app.components.views.bottomsheet.CardOptionItem
import com.torvania.app.components.views.bottomsheet.OptionItem
import com.torvania.app.domain.model.GoalConfig

/**
 * T is erased at runtime, so a type code that does not match T fails with ClassCastException only
 * where the caller uses the result, not inside this class.
 */
class ParcelableCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {

        /**
         * Each branch reads the fields in the order its class's writeToParcel writes them.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): T {
            return when(type) {
                0 -> GoalConfig(parcel)
                // Parcel values carry no field names, so a read placed out of position shifts
                // every later read onto the wrong field.
                26 -> CardOptionItem(0).apply {
                    // readValue returns null when null was written, which is why the cast is
                    // nullable; the enum's class loader resolves the stored class.
                    type = parcel.readValue(CardOptionType::class.java.classLoader) as CardOptionType?
                    labelResId = parcel.readInt()
                    iconResId = parcel.readInt()
                }
                27 -> OptionItem(0).apply {
                    // Read in the order OptionItem.writeToParcel writes.
                    type = parcel.readValue(OptionItem.OptionType::class.java.classLoader) as OptionItem.OptionType?
                    targetId = parcel.readInt()
                    titleResId = parcel.readInt()
                    taskName = parcel.readString()
                    projectId = parcel.readInt()
                    title = parcel.readString()
                    colorResId = parcel.readInt()
                    iconResId = parcel.readInt()
                    actionId = parcel.readInt()
                    textResId = parcel.readInt()
                    messageResId = parcel.readInt()
                }
                else -> ParcelImpl.CREATOR.createFromParcel(parcel)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> {
            // The codes here must stay in step with createFromParcel. Each array holds size null
            // slots for the caller to fill.
            return when(type) {
                0 -> arrayOfNulls<GoalConfig>(size)
                26 -> arrayOfNulls<CardOptionItem>(size)
                27 -> arrayOfNulls<OptionItem>(size)
                else -> arrayOfNulls<ParcelImpl>(size)
            } as Array<T?>
        }

    }
