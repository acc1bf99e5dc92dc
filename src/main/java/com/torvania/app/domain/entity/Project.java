package com.torvania.app.domain.entity;

/**
 * A project that records, tasks, timers and goals belong to. Color and completed may be null.
 */
public class Project extends AuditedEntity {

    private String name;

    private Integer color;

    private Boolean completed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Boolean isCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }
}
