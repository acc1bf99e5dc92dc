/*
 * Gives DiffUtil identity and content tests for the items of several adapters, with one code per
 * item class. The int type picks the branch in both methods, and each branch casts both arguments
 * to its class. GoalAdapter passes 0 and TimelineAdapter passes 10. Content tests defer to each
 * class's equals; identity tests compare ids or keys, with fallbacks for toggle, record-list and
 * round-settings items. A code whose class does not match the items fails with ClassCastException
 * on the first comparison.
 */
package app.adapters.timeline;

import com.torvania.app.domain.entity.AuditedEntity;

import app.model.ActivityNote;
import app.model.GoalEntity;
import app.model.GoalHistoryModel;
import app.model.ProjectSummary;
import app.model.ProjectToggle;
import app.model.RecordListItem;
import app.model.RoundSettings;
import app.model.TimerSettings;
import app.model.Toggle;


import java.util.Objects;

import org.joda.time.LocalDate;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    // Selects which item class the callback compares.
    public final int type;

    /**
     * Codes 0 through 12 have their own branches, and any other value falls to the ProjectToggle
     * default.
     */
    public ItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    // Whether both items hold the same contents.
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // GoalEntity and GoalHistoryModel go through Objects.equals, which tolerates nulls. The
        // other branches call equals on oldItem directly. Codes 0, 1 and 3 share the GoalEntity
        // test; 4, 6, 9 and the default share the ProjectToggle test; 5, 7 and 10 share the
        // ActivityNote test.
        switch (type) {
            case 0:
                return Objects.equals((GoalEntity) oldItem, (GoalEntity) newItem);
            case 1:
                return Objects.equals((GoalEntity) oldItem, (GoalEntity) newItem);
            case 2:
                return Objects.equals((GoalHistoryModel) oldItem, (GoalHistoryModel) newItem);
            case 3:
                return Objects.equals((GoalEntity) oldItem, (GoalEntity) newItem);
            case 4:
                return ((ProjectToggle) oldItem).equals((ProjectToggle) newItem);
            case 5:
                return ((ActivityNote) oldItem).equals((ActivityNote) newItem);
            case 6:
                return ((ProjectToggle) oldItem).equals((ProjectToggle) newItem);
            case 7:
                return ((ActivityNote) oldItem).equals((ActivityNote) newItem);
            case 8:
                return ((RecordListItem) oldItem).equals((RecordListItem) newItem);
            case 9:
                return ((ProjectToggle) oldItem).equals((ProjectToggle) newItem);
            case 10:
                return ((ActivityNote) oldItem).equals((ActivityNote) newItem);
            case 11:
                return ((RoundSettings) oldItem).equals((RoundSettings) newItem);
            case 12:
                return ((ProjectSummary) oldItem).equals((ProjectSummary) newItem);
            default:
                return ((ProjectToggle) oldItem).equals((ProjectToggle) newItem);
        }
    }

    // Whether both items stand for the same entry.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // DiffUtil consults areContentsTheSame only for pairs that pass this identity test. A pair
        // that fails is handled as one removal plus one insertion rather than as a change in
        // place.
        switch (type) {
            case 0: {
                GoalEntity old = (GoalEntity) oldItem;
                GoalEntity updated = (GoalEntity) newItem;
                // GoalEntity items match on id alone, and two null ids count as equal through
                // Objects.equals.
                return Objects.equals(old.id, updated.id);
            }
            case 1: {
                GoalEntity old = (GoalEntity) oldItem;
                GoalEntity updated = (GoalEntity) newItem;
                return Objects.equals(old.id, updated.id);
            }
            case 2: {
                GoalHistoryModel old = (GoalHistoryModel) oldItem;
                GoalHistoryModel updated = (GoalHistoryModel) newItem;
                // History rows are keyed by minDateInPeriod, so two rows with the same period
                // start count as one entry.
                return Objects.equals(old.minDateInPeriod, updated.minDateInPeriod);
            }
            case 3: {
                GoalEntity old = (GoalEntity) oldItem;
                GoalEntity updated = (GoalEntity) newItem;
                return Objects.equals(old.id, updated.id);
            }
            case 4: {
                ProjectToggle old = (ProjectToggle) oldItem;
                ProjectToggle updated = (ProjectToggle) newItem;
                AuditedEntity oldProject = old.project;
                // The first rule is that both projects are present and have equal ids. If that
                // fails, both toggles present with the same enabled flag also count as a match.
                // For example, projects with ids 5 and 7 whose toggles are both enabled still
                // return true.
                if (oldProject == null || updated.project == null
                        || !oldProject.getId().equals(updated.project.getId())) {
                    Toggle oldToggle = old.toggle;
                    if (oldToggle != null) {
                        Toggle newToggle = updated.toggle;
                        if (newToggle != null && oldToggle.enabled == newToggle.enabled) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            case 5: {
                ActivityNote old = (ActivityNote) oldItem;
                ActivityNote updated = (ActivityNote) newItem;
                // Compared with equals on the old id, so a null old id throws NullPointerException
                // instead of returning false.
                return old.id.equals(updated.id);
            }
            case 6: {
                ProjectToggle old = (ProjectToggle) oldItem;
                ProjectToggle updated = (ProjectToggle) newItem;
                AuditedEntity oldProject = old.project;
                if (oldProject == null || updated.project == null
                        || !oldProject.getId().equals(updated.project.getId())) {
                    Toggle oldToggle = old.toggle;
                    if (oldToggle != null) {
                        Toggle newToggle = updated.toggle;
                        if (newToggle != null && oldToggle.enabled == newToggle.enabled) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            case 7: {
                ActivityNote old = (ActivityNote) oldItem;
                ActivityNote updated = (ActivityNote) newItem;
                return old.id.equals(updated.id);
            }
            case 8: {
                RecordListItem oldListItem = (RecordListItem) oldItem;
                RecordListItem newListItem = (RecordListItem) newItem;
                boolean same;
                // Items of type 3 match any other type-3 item whatever their fields, so two type-3
                // rows with different dates count as one entry.
                if (oldListItem.type == 3) {
                    same = newListItem.type == 3;
                } else {
                    LocalDate oldDate = oldListItem.date;
                    // A dated old item matches only an equal non-null date. Record ids are
                    // compared only when the old date is null, so a dated item never matches by
                    // record.
                    if (oldDate != null) {
                        LocalDate newDate = newListItem.date;
                        if (newDate != null && oldDate.equals(newDate)) {
                            return true;
                        }
                    } else {
                        AuditedEntity oldProject = oldListItem.record;
                        if (oldProject != null && newListItem.record != null
                                && oldProject.getId().equals(newListItem.record.getId())) {
                            return true;
                        }
                    }
                    // Reached when the date test or the record test failed.
                    same = false;
                }
                return same;
            }
            case 9: {
                ProjectToggle old = (ProjectToggle) oldItem;
                ProjectToggle updated = (ProjectToggle) newItem;
                AuditedEntity oldProject = old.project;
                if (oldProject == null || updated.project == null
                        || !oldProject.getId().equals(updated.project.getId())) {
                    Toggle oldToggle = old.toggle;
                    if (oldToggle != null) {
                        Toggle newToggle = updated.toggle;
                        if (newToggle != null && oldToggle.enabled == newToggle.enabled) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            case 10: {
                ActivityNote old = (ActivityNote) oldItem;
                ActivityNote updated = (ActivityNote) newItem;
                return old.id.equals(updated.id);
            }
            case 11: {
                RoundSettings old = (RoundSettings) oldItem;
                RoundSettings updated = (RoundSettings) newItem;
                int oldRound = old.round;
                int newRound;
                // Equal non-zero rounds match at once. A round of 0 on either side, or two
                // different rounds, falls back to comparing projectId and schemeId of both
                // timerSettings. For example, rounds 0 and 0 with the same project and scheme
                // return true, while rounds 2 and 3 with different schemes return false.
                if (oldRound == 0 || (newRound = updated.round) == 0
                        || oldRound != newRound) {
                    TimerSettings oldSettings = old.timerSettings;
                    if (oldSettings != null) {
                        TimerSettings newSettings = updated.timerSettings;
                        if (newSettings != null
                                && Objects.equals(oldSettings.projectId, newSettings.projectId)
                                && Objects.equals(old.timerSettings.schemeId,
                                updated.timerSettings.schemeId)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            case 12: {
                ProjectSummary old = (ProjectSummary) oldItem;
                ProjectSummary updated = (ProjectSummary) newItem;
                // ProjectSummary rows match on projectId, with nulls handled by Objects.equals.
                return Objects.equals(old.projectId, updated.projectId);
            }
            default: {
                ProjectToggle old = (ProjectToggle) oldItem;
                ProjectToggle updated = (ProjectToggle) newItem;
                AuditedEntity oldProject = old.project;
                // Unknown codes reuse the project-then-toggle rule of code 4.
                if (oldProject == null || updated.project == null
                        || !oldProject.getId().equals(updated.project.getId())) {
                    Toggle oldToggle = old.toggle;
                    if (oldToggle != null) {
                        Toggle newToggle = updated.toggle;
                        if (newToggle != null && oldToggle.enabled == newToggle.enabled) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
    }
}
