/*
 * Holds a table indexed by GoalType ordinal, with TARGET mapped to 1 and LIMIT to 2 and every
 * other slot left at 0. A constant that cannot be found is skipped through the caught
 * NoSuchFieldError, so the table still builds without it.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.domain.entity.GoalType;

public abstract class GoalTypeMapping {
   public static final int[] $SwitchMap$com$torvania$app$domain$entity$GoalType = new int[GoalType.values().length];

   static {
      try {
         $SwitchMap$com$torvania$app$domain$entity$GoalType[GoalType.TARGET.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$torvania$app$domain$entity$GoalType[GoalType.LIMIT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
