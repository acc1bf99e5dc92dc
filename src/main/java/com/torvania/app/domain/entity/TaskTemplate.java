/*
 * Holds a template's name and project id as a mutable bean on top of AuditedEntity; both stay null
 * until their setters run.
 */
package com.torvania.app.domain.entity;

/**
 * A named task template of one project.
 */
public class TaskTemplate extends AuditedEntity {

    private Long projectId;

    private String name;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
