/*
 * Applies results from the rules screen's pickers to the fragment's goal config, then republishes
 * the config through its LiveData. Type 0 reads an hours, minutes and seconds result and sets the
 * target duration. Other types read which option sheet replied and which item was chosen, then
 * change goal kind, tracked quantity or repeat period. Several branches clear fields that no
 * longer fit: switching away from duration tracking drops the stored duration, and period fields
 * are dropped when a goal kind is picked with no target type set.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.torvania.app.R;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.joda.time.base.BaseDuration;

public final class GoalRulesResultListener implements FragmentResultListener {
   public final int type;
   public final GoalRulesFragment fragment;

   public GoalRulesResultListener(GoalRulesFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onFragmentResult(String requestKey, Bundle result) {
      GoalRulesFragment owner;
      TrackingTargetType durationType;
      switch (this.type) {
         case 0:
            int requestId = result.getInt("KEY_REQUEST_ID");
            // Missing keys read as 0; for example, 1, 30 and 0 give 5,400,000 ms of the day, which
            // becomes a Duration of that many milliseconds.
            LocalTime time = new LocalTime(result.getInt("KEY_HOURS"), result.getInt("KEY_MINUTES"), result.getInt("KEY_SECONDS"));
            owner = this.fragment;
            // Only a reply tagged with the duration row id and above zero sets the duration, so an
            // all-zero pick keeps the old value; the config is republished either way.
            if (requestId == R.id.tv_value_duration && time.getMillisOfDay() > 0) {
               owner.goalConfig.setTargetDuration(new Duration((long)time.getMillisOfDay()));
            }

            owner.goalConfigLiveData.setValue(owner.goalConfig);
            break;
         default:
            int destinationId = result.getInt("KEY_DESTINATION_ID");
            int clickedId = result.getInt("KEY_ID_CLICKED");
            owner = this.fragment;
            if (destinationId == R.id.ll_track_type_item) {
               // Choosing goal sets TARGET, and with no target type chosen yet, period type and
               // amount are cleared as well.
               if (clickedId == R.id.goal) {
                  owner.goalConfig.setType(GoalType.TARGET);
                  if (owner.goalConfig.getTargetType() == null) {
                     owner.goalConfig.setPeriodType((PeriodType)null);
                     owner.goalConfig.setPeriodAmount((Integer)null);
                  }
               } else if (clickedId == R.id.limit) {
                  // A limit keeps a target duration only when tracking by duration; under any
                  // other target type the duration is cleared before the period check.
                  owner.goalConfig.setType(GoalType.LIMIT);
                  durationType = TrackingTargetType.DURATION;
                  if (durationType != owner.goalConfig.getTargetType()) {
                     owner.goalConfig.setTargetDuration((Duration)null);
                  }

                  if (owner.goalConfig.getTargetType() == null) {
                     owner.goalConfig.setPeriodType((PeriodType)null);
                     owner.goalConfig.setPeriodAmount((Integer)null);
                  }
               }
            } else {
               if (destinationId == R.id.tv_track_item) {
                  if (clickedId == R.id.rl_days_card) {
                     // Days and records drop a stored duration only when leaving duration
                     // tracking, so the config does not carry a time target into a count-based
                     // type.
                     if (TrackingTargetType.DURATION == owner.goalConfig.getTargetType()) {
                        owner.goalConfig.setTargetDuration((Duration)null);
                     }

                     owner.goalConfig.setTargetType(TrackingTargetType.DAY);
                  } else if (clickedId == R.id.rl_duration_card) {
                     // Picking duration while already tracking duration keeps everything;
                     // switching to it from another type clears duration and both period fields.
                     durationType = TrackingTargetType.DURATION;
                     if (durationType != owner.goalConfig.getTargetType()) {
                        owner.goalConfig.setTargetType(durationType);
                        owner.goalConfig.setTargetDuration((Duration)null);
                        owner.goalConfig.setPeriodType((PeriodType)null);
                        owner.goalConfig.setPeriodAmount((Integer)null);
                     }
                  } else if (clickedId == R.id.rl_records_card) {
                     if (TrackingTargetType.DURATION == owner.goalConfig.getTargetType()) {
                        owner.goalConfig.setTargetDuration((Duration)null);
                     }

                     owner.goalConfig.setTargetType(TrackingTargetType.RECORD);
                  }
               } else if (destinationId == R.id.rl_add_repeat_card) {
                  // Daily repeat fixes the amount at 1, while weekly, monthly and custom clear it;
                  // custom shares the DAY period type with daily and differs only by that null
                  // amount.
                  if (clickedId == R.id.repeat_every_day) {
                     owner.goalConfig.setPeriodType(PeriodType.DAY);
                     owner.goalConfig.setPeriodAmount(1);
                  } else if (clickedId == R.id.repeat_every_week) {
                     owner.goalConfig.setPeriodType(PeriodType.WEEK);
                     owner.goalConfig.setPeriodAmount((Integer)null);
                  } else if (clickedId == R.id.repeat_every_month) {
                     owner.goalConfig.setPeriodType(PeriodType.MONTH);
                     owner.goalConfig.setPeriodAmount((Integer)null);
                  } else if (clickedId == R.id.repeat_custom) {
                     owner.goalConfig.setPeriodType(PeriodType.DAY);
                     owner.goalConfig.setPeriodAmount((Integer)null);
                  }
               }
            }

            // Republished even when the sheet or item id matches nothing, so observers are still
            // notified.
            owner.goalConfigLiveData.setValue(owner.goalConfig);
      }

   }
}
