/*
 * One debounced click handler reused by several fragments and list rows. kind picks the branch and
 * fixes what target must be, since each branch casts it to a different type and a mismatch throws
 * ClassCastException. Kinds 0 to 3 act on fragments: opening the project selector from the task
 * dialog, showing the calendar span options sheet, and closing the calendar record and premium
 * promo dialogs. Kinds 4 to 9 and the default are list-row clicks that look up the row's item at
 * its layout position and pass it, or a field of it, to a listener held by the adapter.
 */
package com.torvania.app.fragments;

import app.model.ActivityNote;
import app.model.GoalEntity;
import app.model.ProjectSettings;
import app.model.ProjectToggle;
import app.model.RecordEntity;
import app.model.RecordListItem;
import app.model.RoundSettings;
import app.model.TimerSettings;
import app.adapters.timeline.BackupListAdapter;
import app.adapters.timeline.BackupViewHolder;
import app.adapters.timeline.CheckableRowHolder;
import app.adapters.timeline.CheckboxColorHolder;
import app.adapters.timeline.ProjectPickAdapter;
import app.adapters.timeline.RecordListAdapter;
import app.adapters.timeline.RowViewHolder;
import app.adapters.timeline.RowViewHolder2;
import app.adapters.timeline.SectionAdapter;
import app.adapters.timeline.TaskPickViewHolder;
import app.adapters.timeline.TaskViewHolder;
import app.data.AppUtils;
import app.sort.DatedItem;
import app.ui.navigation.DebouncedClickListener;
import app.ui.navigation.SelectionCallback;
import app.work.DispatchCallback;

import android.view.View;

import androidx.room.p0_2;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.fragments.calendar.CalendarFragment;
import com.torvania.app.fragments.calendar.CalendarRecordDialogFragment;
import com.torvania.app.fragments.project.ProjectFragmentCallbacks;
import com.torvania.app.fragments.promo.PremiumPromoDialogFragment;
import com.torvania.app.fragments.timers.TaskPickedListener;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.ArrayList;

public final class ItemClickListener implements DebouncedClickListener {

   public final int kind;
   public final Object target;

   public ItemClickListener(Object component, int kind) {
      this.kind = kind;
      this.target = component;
   }

   @Override public final void onSingleClick(View view) {
      switch (this.kind) {
         case 0:
            CreateTaskFragment createTaskFragment = (CreateTaskFragment) this.target;
            AppUtils.hideKeyboard((ActionEditText) createTaskFragment.views.etTaskName);
            // The keyboard is hidden before navigating so it is not left open over the selector.
            createTaskFragment.findNavController()
                  .navigate(new ActionCreateTaskFragmentToSelectProjectFragment());
            return;
         case 1:
            CalendarFragment calendarFragment = (CalendarFragment) this.target;
            SafeNavController navController = calendarFragment.findNavController();
            ArrayList arrayList = new ArrayList();
            // The sheet gets a header followed by four span choices, each pairing a menu id with
            // its label. The list becomes an array because the action takes OptionItem[].
            arrayList.add(OptionItem.createHeader());
            arrayList.add(OptionItem.createItem(R.id.calendar_1_day, R.string.calendar_1_day));
            arrayList.add(OptionItem.createItem(R.id.calendar_3_days, R.string.calendar_3_days));
            arrayList.add(OptionItem.createItem(R.id.calendar_5_days, R.string.calendar_5_days));
            arrayList.add(OptionItem.createItem(R.id.calendar_7_days, R.string.calendar_7_days));
            OptionItem[] optionItemArr = (OptionItem[]) arrayList.toArray(new OptionItem[0]);
            navController.navigate(
                  new com.torvania.app.fragments.calendar.ActionCalendarToSimpleOptionsBottomDialog(
                        optionItemArr));
            return;
         case 2:
            ((CalendarRecordDialogFragment) this.target).findNavController().navigateUp();
            return;
         case 3:
            PremiumPromoDialogFragment premiumPromoDialogFragment = (PremiumPromoDialogFragment) this.target;
            premiumPromoDialogFragment.findNavController().navigateUp();
            p0_2.R(premiumPromoDialogFragment.findNavController(),
                  premiumPromoDialogFragment);
            return;
         case 4:
            RowViewHolder rowViewHolder = (RowViewHolder) this.target;
            SectionAdapter sectionAdapter = rowViewHolder.owner;
            // The click is dropped when the adapter has no callback or the holder's layout
            // position is -1, RecyclerView's no-position value. It is also dropped when the item
            // at that position is null.
            if (((DispatchCallback) sectionAdapter.data) != null
                  && rowViewHolder.getLayoutPosition() != -1) {
               GoalEntity goalEntity = (GoalEntity) sectionAdapter.getItem(
                     rowViewHolder.getLayoutPosition());
               if (goalEntity != null) {
                  ((DispatchCallback) sectionAdapter.data).dispatch(goalEntity);
                  return;
               }
               return;
            }
            return;
         case 5:
            // Same flow as kind 4 for RowViewHolder2 rows; both dispatch the GoalEntity to the
            // adapter's data callback.
            RowViewHolder2 rowViewHolder2 = (RowViewHolder2) this.target;
            SectionAdapter sectionAdapter2 = rowViewHolder2.owner;
            if (((DispatchCallback) sectionAdapter2.data) != null
                  && rowViewHolder2.getLayoutPosition() != -1) {
               GoalEntity goalEntity2 = (GoalEntity) sectionAdapter2.getItem(
                     rowViewHolder2.getLayoutPosition());
               if (goalEntity2 != null) {
                  ((DispatchCallback) sectionAdapter2.data).dispatch(goalEntity2);
                  return;
               }
               return;
            }
            return;
         case 6:
            TaskViewHolder taskViewHolder = (TaskViewHolder) this.target;
            ProjectPickAdapter projectPickAdapter = taskViewHolder.adapter;
            // Project picker rows pass the ProjectToggle's project, not the toggle, to onPick. A
            // toggle without a project is ignored.
            if (projectPickAdapter.pickListener != null
                  && taskViewHolder.getLayoutPosition() != -1) {
               ProjectToggle projectToggle = (ProjectToggle) projectPickAdapter.getItem(
                     taskViewHolder.getLayoutPosition());
               if (projectToggle != null) {
                  ProjectSettings projectSettings = projectToggle.project;
                  if (projectSettings != null) {
                     projectPickAdapter.pickListener.onPick(projectSettings);
                     return;
                  }
                  return;
               }
               return;
            }
            return;
         case 7:
            TaskPickViewHolder taskPickViewHolder = (TaskPickViewHolder) this.target;
            SectionAdapter sectionAdapter3 = taskPickViewHolder.owner;
            // Task picker rows use the adapter's context field as the TaskPickedListener, which
            // receives the ActivityNote.
            if (((TaskPickedListener) sectionAdapter3.context) != null
                  && taskPickViewHolder.getLayoutPosition() != -1) {
               ActivityNote activityNote = (ActivityNote) sectionAdapter3.getItem(
                     taskPickViewHolder.getLayoutPosition());
               if (activityNote != null) {
                  ((TaskPickedListener) sectionAdapter3.context).onTaskPicked(activityNote);
                  return;
               }
               return;
            }
            return;
         case 8:
            CheckboxColorHolder checkboxColorHolder = (CheckboxColorHolder) this.target;
            RecordListAdapter recordListAdapter = checkboxColorHolder.adapter;
            // Only list items that carry a RecordEntity are forwarded to onRecordClick; items
            // whose record is null are ignored.
            if (((ProjectFragmentCallbacks) recordListAdapter.settingsListener) != null
                  && checkboxColorHolder.getLayoutPosition() != -1) {
               RecordListItem recordListItem = (RecordListItem) recordListAdapter.getItem(
                     checkboxColorHolder.getLayoutPosition());
               if (recordListItem != null) {
                  RecordEntity recordEntity = recordListItem.record;
                  if (recordEntity != null) {
                     ((ProjectFragmentCallbacks) recordListAdapter.settingsListener).onRecordClick(
                           recordEntity);
                     return;
                  }
                  return;
               }
               return;
            }
            return;
         case 9:
            CheckableRowHolder checkableRowHolder = (CheckableRowHolder) this.target;
            SectionAdapter sectionAdapter4 = checkableRowHolder.adapter;
            // Forwards the row's TimerSettings and skips RoundSettings that have none.
            if (((SelectionCallback) sectionAdapter4.context) != null
                  && checkableRowHolder.getLayoutPosition() != -1) {
               RoundSettings roundSettings = (RoundSettings) sectionAdapter4.getItem(
                     checkableRowHolder.getLayoutPosition());
               if (roundSettings != null) {
                  TimerSettings timerSettings = roundSettings.timerSettings;
                  if (timerSettings != null) {
                     ((SelectionCallback) sectionAdapter4.context).onSelect(timerSettings);
                     return;
                  }
                  return;
               }
               return;
            }
            return;
         // Any kind above 9 is treated as a backup row.
         default:
            BackupViewHolder backupViewHolder = (BackupViewHolder) this.target;
            BackupListAdapter backupListAdapter = backupViewHolder.adapter;
            // Backup rows respond only while the adapter's showTime flag is set. The item comes
            // straight from items.get rather than getItem, and no null check is made on it.
            if (backupListAdapter.showTime && backupListAdapter.listener != null
                  && backupViewHolder.getLayoutPosition() != -1) {
               backupListAdapter.listener.onItemClick(
                     (DatedItem) backupListAdapter.items.get(backupViewHolder.getLayoutPosition()));
               return;
            }
            return;
      }
   }
}
