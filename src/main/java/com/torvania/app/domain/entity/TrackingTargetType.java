/*
 * Names the kind of target a goal is measured against.
 */
package com.torvania.app.domain.entity;

public enum TrackingTargetType {
    DAY,
    RECORD,
    DURATION
}
