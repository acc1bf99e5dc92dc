/*
 * Navigation directions for opening a goal's detail screen from the goal list, carrying a goal id.
 * The constructor stores the id in the argument map, so getArguments, getGoalId, equality and hash
 * find it there as long as the map is left as built.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ToGoalDetailFragmentAction implements NavDirections {
   public final HashMap arguments;

   public ToGoalDetailFragmentAction(long goalId) {
      HashMap args = new HashMap();
      this.arguments = args;
      // The long is boxed into a Long, which getArguments and getGoalId unbox again.
      args.put("goalId", goalId);
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap args = this.arguments;
      // The key check matches the create action, though the constructor has already put the id.
      if (args.containsKey("goalId")) {
         bundle.putLong("goalId", (Long)args.get("goalId"));
      }

      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_goalListFragment_to_goalDetailFragment;
   }

   public final long getGoalId() {
      return (Long)this.arguments.get("goalId");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ToGoalDetailFragmentAction.class == other.getClass()) {
         ToGoalDetailFragmentAction action = (ToGoalDetailFragmentAction)other;
         // Key presence is compared first and then the ids; for example, two actions built for
         // goal 42 are equal and share a hash.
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
      // The id's halves are xored into 32 bits, so a goal id of 42 folds to 42 before the helper
      // mixes it with the action id.
      return DisplayHelpers.computeLinearIndex(31, (int)(goalId ^ goalId >>> 32), 31, R.id.action_goalListFragment_to_goalDetailFragment);
   }

   @Override
   public final String toString() {
      // Only the goal id varies in this text.
      return "ActionGoalListFragmentToGoalDetailFragment(actionId=2131361878){goalId=" + this.getGoalId() + "}";
   }
}
