/*
 * Navigation directions for opening the goal editor from the goal list, with an optional goal id.
 * The id lives in a map that starts empty, so getArguments and getGoalId fall back to -1 when none
 * was stored. Equality looks at key presence as well as the id, and the hash uses the effective
 * id.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ToCreateGoalFragmentAction implements NavDirections {
   public final HashMap arguments;

   public ToCreateGoalFragmentAction() {
      this.arguments = new HashMap();
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap args = this.arguments;
      // The bundle always carries goalId: the stored value when present, otherwise -1, so the
      // receiving screen never finds the key absent.
      if (args.containsKey("goalId")) {
         bundle.putLong("goalId", (Long)args.get("goalId"));
         return bundle;
      } else {
         bundle.putLong("goalId", -1L);
         return bundle;
      }
   }

   @Override
   public final int getActionId() {
      return R.id.action_goalListFragment_to_createGoalFragment;
   }

   public final long getGoalId() {
      return this.arguments.containsKey("goalId") ? (Long)this.arguments.get("goalId") : -1L;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ToCreateGoalFragmentAction.class == other.getClass()) {
         ToCreateGoalFragmentAction action = (ToCreateGoalFragmentAction)other;
         // Two actions differ when only one has an id stored, even if the other's default -1
         // matches; for example, an empty action and one holding -1 are unequal.
         if (this.arguments.containsKey("goalId") != action.arguments.containsKey("goalId")) {
            return false;
         } else {
            return this.getGoalId() == action.getGoalId();
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long goalId = this.getGoalId();
      // Folds the 64-bit id to 32 bits by xoring its halves and mixes it with the action id; an
      // empty action hashes as id -1.
      return DisplayHelpers.computeLinearIndex(31, (int)(goalId ^ goalId >>> 32), 31, R.id.action_goalListFragment_to_createGoalFragment);
   }

   @Override
   public final String toString() {
      // Only the goal id varies in this text.
      return "ActionGoalListFragmentToCreateGoalFragment(actionId=2131361877){goalId=" + this.getGoalId() + "}";
   }
}
