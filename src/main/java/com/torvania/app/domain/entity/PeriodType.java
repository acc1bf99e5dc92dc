/*
 * Period units DAY, WEEK and MONTH, used by Goal.periodType.
 */
package com.torvania.app.domain.entity;

public enum PeriodType {
    DAY, WEEK, MONTH
}
