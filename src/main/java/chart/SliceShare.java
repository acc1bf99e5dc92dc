package chart;

import java.math.BigDecimal;

/**
 * A pie slice's value and the sum of all slices, kept as the slice entry's data.
 */
public final class SliceShare {
    public final BigDecimal value;
    public final BigDecimal total;

    public SliceShare(BigDecimal value, BigDecimal total) {
        this.value = value;
        this.total = total;
    }
}
