package android.support.v4.media.session;

import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.domain.entity.Record;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * The project's base of the repositories that write entities (TrackingController,
 * TimerAlarmScheduler, TaskListCallback): it stamps the audit dates and hands the rows to the
 * subclass's insert hook O and update hook v0.
 */
public abstract class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /**
     * Writes new rows and returns their ids, in order.
     */
    public abstract List O(List entities);

    /**
     * Stamps lastUpdated; subclasses write the rows after calling this.
     */
    public void v0(Collection entities) {
        DateTime now = DateTime.now();
        for (Object entity : entities) {
            ((AuditedEntity) entity).setLastUpdated(now);
        }
    }

    /**
     * Inserts one entity and returns it with its new id.
     */
    public final Object insert(Object entity) {
        AuditedEntity audited = (AuditedEntity) entity;
        DateTime now = DateTime.now();
        audited.setDateCreated(now);
        audited.setLastUpdated(now);
        List ids = O(Collections.singletonList(entity));
        if (ids != null && !ids.isEmpty()) {
            audited.setId((Long) ids.get(0));
        }
        return entity;
    }

    public final void save(Object entity) {
        v0(Collections.singletonList(entity));
    }

    /**
     * Ends a running record: its duration runs from its start to now.
     */
    public final void finishRecord(Record record) {
        record.setTracking(false);
        if (record.getStartDateTime() != null) {
            record.setDuration(new Duration(record.getStartDateTime(), DateTime.now().withMillisOfSecond(0)));
        }
        save(record);
    }
}
