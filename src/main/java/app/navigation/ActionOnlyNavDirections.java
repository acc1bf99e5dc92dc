/*
 * Navigation target that carries only an action id and a fresh, empty argument Bundle per
 * instance; equality and hashing look at the action id alone.
 */
package app.navigation;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements NavDirections {

    public final int actionId;
    public final Bundle arguments;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
        // an empty arguments bundle
        arguments = new Bundle();
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionOnlyNavDirections that = (ActionOnlyNavDirections) object;
        // Arguments are ignored here, so two instances with the same id are equal even if values
        // were put into one bundle.
        return (actionId == that.actionId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because only actionId is used; for example an actionId of 5
        // hashes to 36.
        return 31 + actionId;
    }

    @Override
    public String toString() {
        return "ActionOnlyNavDirections(actionId=" + actionId +
                ')';
    }
}
