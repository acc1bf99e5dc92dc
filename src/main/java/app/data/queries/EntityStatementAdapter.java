package app.data.queries;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.torvania.app.domain.entity.AuditedEntity;

/**
 * Deletes or updates one entity type by id: 1/2 Goal, 3/4 Project, 5/6 Record, 7/8 Task, 9/10 Timer,
 * 11/12 TimerScheme. The odd kind deletes and the even one updates, except for Task and
 * TimerScheme, whose DAOs hold the update adapter as 7 and 11 and the delete adapter as 8 and 12.
 */
public final class EntityStatementAdapter extends EntityDeleteOrUpdateAdapter<Object> {

    public final int kind;

    public EntityStatementAdapter(int kind) {
        this.kind = kind;
    }

    private String[] table() {
        switch ((kind + 1) / 2) {
            case 1: return EntityInsertAdapter.GOAL;
            case 2: return EntityInsertAdapter.PROJECT;
            case 3: return EntityInsertAdapter.RECORD;
            case 4: return EntityInsertAdapter.TASK;
            case 5: return EntityInsertAdapter.TIMER;
            default: return EntityInsertAdapter.TIMER_SCHEME;
        }
    }

    private boolean isDelete() {
        if (kind == 7 || kind == 11) {
            return false;
        }
        return kind == 8 || kind == 12 || kind % 2 == 1;
    }

    @Override
    protected String createQuery() {
        String[] table = table();
        if (isDelete()) {
            return "DELETE FROM `" + table[0] + "` WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `" + table[0] + "` SET "
                + EntityInsertAdapter.columnList(table).replace(",", " = ?,") + " = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        Long id = ((AuditedEntity) entity).getId();
        if (isDelete()) {
            EntityInsertAdapter.bindValues(statement, new Object[]{id});
            return;
        }
        Object[] values = EntityInsertAdapter.values(entity);
        Object[] withId = new Object[values.length + 1];
        System.arraycopy(values, 0, withId, 0, values.length);
        withId[values.length] = id;
        EntityInsertAdapter.bindValues(statement, withId);
    }
}
