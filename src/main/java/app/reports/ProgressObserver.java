/*
 * Lifecycle observer that shows an Integer on the ReportSummaryPopup's binding, cast to y3_2.
 * Index 0 writes the number as text, and any other index sets a ProgressChipView and shows or
 * hides its container.
 */
package app.reports;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.lifecycle.Observer;

import com.torvania.app.components.views.ProgressChipView;

public final class ProgressObserver implements Observer {

    public final int caseIndex;
    public final ReportSummaryPopup owner;

    public ProgressObserver(ReportSummaryPopup reportSummaryPopup, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = reportSummaryPopup;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer value;
        switch (this.caseIndex) {
            case 0:
                value = (Integer) obj;
                // A null value leaves the previous text on screen.
                if (value != null) {

                    ((TextView) ((y3_2) this.owner.binding).f).setText(String.valueOf(value));
                }
                return;
            default:
                value = (Integer) obj;
                y3_2 views = (y3_2) this.owner.binding;
                // Unlike case 0, null is handled here: the chip switches to its not-applicable
                // state and the container becomes GONE, so it takes up no layout space.
                if (value != null) {
                    ((ProgressChipView) views.d).setPercentage(value);
                    ((RelativeLayout) views.e).setVisibility(View.VISIBLE);
                } else {
                    ((ProgressChipView) views.d).showNotApplicable();
                    ((RelativeLayout) views.e).setVisibility(View.GONE);
                }

        }
    }
}
