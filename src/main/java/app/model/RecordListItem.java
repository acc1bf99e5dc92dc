package app.model;

import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;

import org.joda.time.LocalDate;

/**
 * One row of a project's record list: a day header (type 1), a record (2) or the new-record
 * button (3).
 */
public class RecordListItem {
    public LocalDate date;
    public int type;
    public Record record;
    public Task task;
}
