/*
 * Record subclass adding active flag, name, order and description fields.
 */
package app.model;

import com.torvania.app.domain.entity.Record;

public final class RecordEntry extends Record {
    public Boolean active;

    public String name;

    public Integer order;

    public String description;
}
