/*
 * Bundles an array of option items, plus a fixed result destination, for navigating from the
 * record screen to the simple options bottom sheet. The constructor rejects a null array
 * explicitly, because the @NonNull annotation by itself is not enforced at runtime. getArguments
 * stores the array as a parcelable array. equals, hashCode and toString read the same map.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionToSimpleOptionsDialog implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionToSimpleOptionsDialog(@NonNull OptionItem[] optionItems) {
        this.arguments.put("resultDestinationId", Integer.valueOf(R.id.recordFragment));
        // The check runs after resultDestinationId is put, but a throw here discards the
        // half-built object, so the order has no visible effect.
        if (optionItems == null) {
            throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("optionItems", optionItems);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            __result.putInt("resultDestinationId", (Integer) this.arguments.get("resultDestinationId"));
        }
        if (this.arguments.containsKey("optionItems")) {
            // putParcelableArray takes a Parcelable array, so OptionItem must be Parcelable for
            // this cast to compile and run.
            __result.putParcelableArray("optionItems", (OptionItem[]) this.arguments.get("optionItems"));
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_recordFragment_to_simpleOptionsBottomDialogFragment;
    }

    public final int getResultDestinationId() {
        return (Integer) this.arguments.get("resultDestinationId");
    }

    @NonNull
    public final OptionItem[] getOptionItems() {
        return (OptionItem[]) this.arguments.get("optionItems");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToSimpleOptionsDialog that = (ActionToSimpleOptionsDialog) object;
        if (this.arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
            return false;
        }
        if (getResultDestinationId() != that.getResultDestinationId()) {
            return false;
        }
        if (this.arguments.containsKey("optionItems") != that.arguments.containsKey("optionItems")) {
            return false;
        }
        // Arrays do not override equals, so this compares the array references. Two directions
        // built from separate arrays with equal contents are unequal. hashCode uses
        // Arrays.hashCode over the contents, which still gives the same hash whenever equals
        // holds.
        if (getOptionItems() != null ? !getOptionItems().equals(that.getOptionItems()) : that.getOptionItems() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + getResultDestinationId();
        result = 31 * result + Arrays.hashCode(getOptionItems());
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // Concatenating the array prints its type and identity hash, not its elements.
        return "ActionRecordFragmentToSimpleOptionsBottomDialogFragment(actionId=" + getActionId() + "){"
            + "resultDestinationId=" + getResultDestinationId()
            + ", optionItems=" + getOptionItems()
            + "}";
    }
}
