/*
 * Recomputes the percentage change of one LiveData value against another whenever either source
 * changes, and posts the result as an Integer into a MediatorLiveData.
 */
package app.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torvania.framework.interfaces.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PercentChangeObserver implements Observer {
    public final LiveData firstSource;
    public final LiveData secondSource;
    public final Function converter;
    public final MediatorLiveData result;

    public PercentChangeObserver(LiveData firstSource, LiveData secondSource, Function converter,
        MediatorLiveData result) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.converter = converter;
        this.result = result;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object ignored) {
        // Nothing is posted until both sources hold values, and a baseline of zero or below leaves
        // the last result in place.
        if (this.firstSource.getValue() != null && this.secondSource.getValue() != null) {
            BigDecimal current = (BigDecimal) this.converter.apply(
                this.firstSource.getValue());
            BigDecimal baseline = (BigDecimal) this.converter.apply(
                this.secondSource.getValue());
            if (baseline.compareTo(BigDecimal.ZERO) > 0) {
                // The quotient keeps the scale of current times 100 and rounds half up before 100
                // is subtracted. For example, 150 against 120 gives 15000/120 = 125, so 25; 1
                // against 3 gives 33, so -67.
                this.result.setValue(Integer.valueOf(current.multiply(BigDecimal.valueOf(100L))
                    .divide(baseline, RoundingMode.HALF_UP)
                    .subtract(BigDecimal.valueOf(100L))
                    .intValue()));
            }
        }
    }
}
