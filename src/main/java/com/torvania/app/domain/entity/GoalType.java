/*
 * Two kinds of goal, TARGET and LIMIT, held in Goal.type.
 */
package com.torvania.app.domain.entity;

public enum GoalType {
    TARGET,
    LIMIT
}
