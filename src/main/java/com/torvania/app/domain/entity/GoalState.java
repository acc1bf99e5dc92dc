/*
 * The three states a goal can be in: active, inactive or complete.
 */
package com.torvania.app.domain.entity;

public enum GoalState {
    ACTIVE,
    INACTIVE,
    COMPLETE,
}
