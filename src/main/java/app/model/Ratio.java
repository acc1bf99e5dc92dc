/*
 * A BigDecimal value together with an int scale, with no behaviour.
 */
package app.model;

import java.math.BigDecimal;

public final class Ratio {
    public BigDecimal value;

    public int scale;
}
