/*
 * Stores one goal's settings: target or limit, what is tracked, a period, an amount or duration to
 * reach, optional project or task links, and start and due dates. No setter checks its value, so
 * every field, including the boxed numbers, may be null.
 */
package com.torvania.app.domain.entity;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public class Goal extends AuditedEntity {

    private String name;

    private String description;

    /**
     * LocalDate carries no time of day or zone, unlike the DateTime stamps in AuditedEntity.
     */
    private LocalDate startDate;

    private GoalType type;

    private TrackingTargetType targetType;

    private PeriodType periodType;

    /**
     * Boxed count that is read together with periodType.
     */
    private Integer periodAmount;

    /**
     * Both a count and a duration are kept; nothing in this class decides which one applies.
     */
    private Integer targetAmount;

    private Duration targetDuration;

    /**
     * The project and task are referenced by id only, so loading a goal brings in neither object.
     */
    private Long projectId;

    private Long taskId;

    private LocalDate dueDate;

    public String getDescription() {
        return description;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public String getName() {
        return name;
    }

    public Integer getPeriodAmount() {
        return periodAmount;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public Long getProjectId() {
        return projectId;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public Integer getTargetAmount() {
        return targetAmount;
    }

    public Duration getTargetDuration() {
        return targetDuration;
    }

    public TrackingTargetType getTargetType() {
        return targetType;
    }

    public Long getTaskId() {
        return taskId;
    }

    public GoalType getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodAmount(Integer periodAmount) {
        this.periodAmount = periodAmount;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setTargetAmount(Integer targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setTargetDuration(Duration targetDuration) {
        this.targetDuration = targetDuration;
    }

    public void setTargetType(TrackingTargetType targetType) {
        this.targetType = targetType;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setType(GoalType type) {
        this.type = type;
    }
}
