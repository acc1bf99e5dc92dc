/*
 * Holds the navigation arguments of the simple options sheet: a required integer
 * resultDestinationId and a required OptionItem array. fromBundle checks resultDestinationId first
 * and then optionItems. It throws IllegalArgumentException for the first one that is missing or
 * null. The values go into a map keyed by argument name, which the getters, equals, hashCode and
 * toString read.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;
import android.os.Parcelable;

import com.torvania.app.components.views.bottomsheet.OptionItem;
import bundles.BundleUtils;

import java.util.Arrays;
import java.util.HashMap;

public final class SimpleOptionsBottomDialogFragmentArgs {
    /**
     * Only fromBundle fills this map. On an empty map, getResultDestinationId throws
     * NullPointerException when unboxing.
     */
    public final HashMap arguments = new HashMap();

    public static SimpleOptionsBottomDialogFragmentArgs fromBundle(Bundle bundle) {
        com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentArgs userActionArgs = new com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentArgs();
        if (BundleUtils.hasKey(bundle, com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentArgs.class, "resultDestinationId")) {
            // getInt reads the int, which valueOf boxes and which is then unboxed into i before
            // being stored.
            int i = Integer.valueOf(bundle.getInt("resultDestinationId"));
            userActionArgs.arguments.put("resultDestinationId", Integer.valueOf(i));
            if (bundle.containsKey("optionItems")) {
                OptionItem[] optionItemsArr;
                Parcelable[] parcelableArray = bundle.getParcelableArray("optionItems");
                if (parcelableArray != null) {
                    optionItemsArr = new OptionItem[parcelableArray.length];
                    // A Parcelable array cannot be cast to OptionItem[], so its elements are
                    // copied into a new typed array. arraycopy throws ArrayStoreException if any
                    // element is not an OptionItem.
                    System.arraycopy(parcelableArray, 0, optionItemsArr, 0, parcelableArray.length);
                } else {
                    optionItemsArr = null;
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (optionItemsArr == null) {
                    throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
                }
                userActionArgs.arguments.put("optionItems", optionItemsArr);
                return userActionArgs;
            }
            throw new IllegalArgumentException("Required argument \"optionItems\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"resultDestinationId\" is missing and does not have an android:defaultValue");
    }

    public OptionItem[] getOptionItems() {
        return (OptionItem[]) this.arguments.get("optionItems");
    }

    public int getResultDestinationId() {
        return ((Integer) this.arguments.get("resultDestinationId")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentArgs that = (com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentArgs) object;
        // Instances differ if either argument is present in only one of them, or if the
        // destination ids differ.
        if (this.arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId") || getResultDestinationId() != that.getResultDestinationId() || this.arguments.containsKey("optionItems") != that.arguments.containsKey("optionItems")) {
            return false;
        }
        return getOptionItems() != null ? getOptionItems().equals(that.getOptionItems()) : that.getOptionItems() == null;
    }

    @Override
    public int hashCode() {
        // Combines the id and the array contents. For example, with id 5 and a null array: (5 +
        // 31) * 31 + Arrays.hashCode(null) = 36 * 31 + 0 = 1116.
        return ((getResultDestinationId() + 31) * 31) + Arrays.hashCode(getOptionItems());
    }

    @Override
    public String toString() {
        // The array is printed with its default toString, which gives the type and hash rather
        // than the elements.
        return "SimpleOptionsBottomDialogFragmentArgs{resultDestinationId=" + getResultDestinationId() + ", optionItems=" + getOptionItems() + "}";
    }
}
