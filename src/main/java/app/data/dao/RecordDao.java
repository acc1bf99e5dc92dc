/*
 * Gives Room-backed access to time records. It keeps the database and three statement adapters,
 * builds a filtered record query whose IN list grows with the number of project ids, and exposes a
 * live summary that is observed on the Record and Project tables. The SQL text is assembled here,
 * and the parameters are handed with it to the blocks given to DBUtil and to the invalidation
 * tracker.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;

import app.data.queries.EntityInsertAdapter;
import app.data.queries.EntityStatementAdapter;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.BoostedDatabase;

import java.util.List;

import org.joda.time.LocalDate;

public final class RecordDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertRecord;
    public final EntityStatementAdapter updateRecordProject;
    public final EntityStatementAdapter updateRecordTask;

    public RecordDao(BoostedDatabase __db) {
        this.database = __db;
        this.insertRecord = new EntityInsertAdapter(8);
        this.updateRecordProject = new EntityStatementAdapter(5);
        this.updateRecordTask = new EntityStatementAdapter(6);
    }

    public final List findRecords(LocalDate startDate, LocalDate endDate,
                                  long[] projectIds, boolean includeArchived,
                                  boolean groupByProjectAndTask) {
        // Each filter is written as '? IS NULL OR ...', so a null bound turns off that side of the
        // date range. '? == 1' turns off the project filter when its flag is set.
        final StringBuilder _stringBuilder = new StringBuilder(" SELECT project.name AS projectName, task.name AS taskName, record.date AS date, record.duration AS duration, record.startDateTime AS startDateTime, record.timeZoneOffset AS timeZoneOffset, project.completed AS projectCompleted, task.completed AS taskCompleted FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.tracking = 0 AND (? IS NULL OR record.date >= ?) AND (? IS NULL OR record.date <= ?) AND (? == 1 OR project.id IN (");
        // A null array still reserves one placeholder so the SQL stays well-formed. For example,
        // ids {3, 7} give 'IN (?,?)' and null gives 'IN (?)'.
        final int _inputSize = (projectIds == null ? 1 : projectIds.length);
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")) AND (");
        // This last flag placeholder comes after the IN list, so its bind index depends on
        // _inputSize. With two ids it is the eighth parameter: five before the list, two ids, then
        // this one.
        _stringBuilder.append("?");
        _stringBuilder.append(" == 1 OR project.completed == 0)ORDER BY COALESCE(record.startDateTime, record.date) ");
        String _sql = _stringBuilder.toString();

        // _inputSize travels with the SQL because the number of id placeholders is fixed in the
        // text once it is built.
        final RecordStatsQuery _function0 = new RecordStatsQuery(_sql,
                startDate, endDate, includeArchived, projectIds, _inputSize, groupByProjectAndTask);
        // Runs read-only and outside a transaction, blocking the calling thread until the list is
        // built.
        return (List) DBUtil.performBlocking(this.database, true, false, _function0);
    }

    public final LiveData observeRecords(int firstWeekday, Long projectId,
                                     LocalDate startDate,
                                     LocalDate endDate) {
        // The LiveData recomputes when Record or Project is invalidated. Changes to any other
        // table do not trigger it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Record", "Project"}, false, new ProjectSummaryQuery(firstWeekday, projectId,
                startDate, endDate));
    }
}
