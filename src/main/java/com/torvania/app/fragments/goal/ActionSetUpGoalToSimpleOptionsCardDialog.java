/*
 * Describes one navigation action from the goal setup screen to the simple options card dialog,
 * carrying a result destination id and an array of card option items. The constructor puts both
 * values into the arguments map. getArguments copies them into a Bundle for the navigation
 * controller, and the getters read them back from the same map. equals, hashCode and toString
 * build on those getters, so they expect both keys to be present, and the constructor always puts
 * both.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.CardOptionItem;

import java.util.Arrays;
import java.util.HashMap;

public final class ActionSetUpGoalToSimpleOptionsCardDialog implements NavDirections {
    /**
     * Keys are the same strings used as Bundle keys in getArguments; values stay boxed, an Integer
     * and a CardOptionItem array.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionSetUpGoalToSimpleOptionsCardDialog(int resultDestinationId, @NonNull CardOptionItem[] cardOptionItems) {
        this.arguments.put("resultDestinationId", resultDestinationId);
        // A null array is refused here, so after construction both keys are in the map.
        if (cardOptionItems == null) {
            throw new IllegalArgumentException("Argument \"cardOptionItems\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("cardOptionItems", cardOptionItems);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            int resultDestinationId = (Integer) this.arguments.get("resultDestinationId");
            __result.putInt("resultDestinationId", resultDestinationId);
        }

        if (this.arguments.containsKey("cardOptionItems")) {
            CardOptionItem[] cardOptionItems = (CardOptionItem[]) this.arguments.get("cardOptionItems");
            // putParcelableArray accepts the array only because CardOptionItem is Parcelable; the
            // receiver reads it back with getParcelableArray under the same key.
            __result.putParcelableArray("cardOptionItems", cardOptionItems);
        }

        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_setUpGoalFragment_to_simpleOptionsCardDialogFragment;
    }

    public final int getResultDestinationId() {
        // Unboxes the stored Integer; this would throw NullPointerException if the key were
        // missing.
        return ((Integer) this.arguments.get("resultDestinationId")).intValue();
    }

    @NonNull
    public final CardOptionItem[] getCardOptionItems() {
        return (CardOptionItem[]) this.arguments.get("cardOptionItems");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionSetUpGoalToSimpleOptionsCardDialog that = (ActionSetUpGoalToSimpleOptionsCardDialog) object;
            if (this.arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
                return false;
            } else if (this.getResultDestinationId() != that.getResultDestinationId()) {
                return false;
            } else if (this.arguments.containsKey("cardOptionItems") != that.arguments.containsKey("cardOptionItems")) {
                return false;
            } else {
                return this.getCardOptionItems() != null ? this.getCardOptionItems().equals(that.getCardOptionItems()) : that.getCardOptionItems() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Starts at 1 and multiplies by 31 before each term; with resultDestinationId 5 the first
        // step gives 31 + 5 = 36, then the array hash and the fixed action id are folded in the
        // same way.
        result = 31 * result + this.getResultDestinationId();
        result = 31 * result + Arrays.hashCode(this.getCardOptionItems());
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionSetUpGoalFragmentToSimpleOptionsCardDialogFragment(actionId=" + this.getActionId() + "){resultDestinationId=" + this.getResultDestinationId() + ", cardOptionItems=" + this.getCardOptionItems() + "}";
    }
}
