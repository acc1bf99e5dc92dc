/*
 * Base class that gives each entity a Long id plus creation and last-update timestamps. Nothing
 * here fills them in, so each stays null until set.
 */
package com.torvania.app.domain.entity;

import org.joda.time.DateTime;

public abstract class AuditedEntity {

    private Long id;

    private DateTime dateCreated;

    private DateTime lastUpdated;

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public Long getId() {
        return id;
    }

    public DateTime getLastUpdated() {
        return lastUpdated;
    }

    public void setDateCreated(DateTime dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdated(DateTime lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
