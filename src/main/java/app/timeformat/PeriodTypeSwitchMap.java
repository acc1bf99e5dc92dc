/*
 * Maps Period2 ordinals to case numbers: WEEKLY 1, MONTHLY 2, others 0; a NoSuchFieldError for a
 * missing constant just leaves its slot 0.
 */
package app.timeformat;

import app.report.Period2;

public abstract class PeriodTypeSwitchMap {
    public static final int[] $SwitchMap$app$report$Period2 = new int[Period2.values().length];

    static {
        try {
            $SwitchMap$app$report$Period2[Period2.WEEKLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$report$Period2[Period2.MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
