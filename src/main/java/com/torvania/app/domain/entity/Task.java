/*
 * Holds a task's name, completion flag, project id and template id as a mutable bean on top of
 * AuditedEntity, with no checks in any setter.
 */
package com.torvania.app.domain.entity;

/**
 * A task inside one project, optionally made from a task template.
 */
public class Task extends AuditedEntity {

    private Long projectId;

    private String name;

    /**
     * Primitive, so a new task reads as not completed and the flag can never be null, unlike
     * Project's Boolean.
     */
    private boolean completed;

    private Long templateId;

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

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
