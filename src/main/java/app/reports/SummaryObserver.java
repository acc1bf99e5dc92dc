/*
 * Updates the count popup built by ReportSummaryPopup when its LiveData emit: kind 0 shows a count
 * as text, and every other kind shows a percentage on the progress chip and reveals its row.
 */
package app.reports;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.lifecycle.Observer;

import com.torvania.app.components.views.ProgressChipView;

public final class SummaryObserver implements Observer {
    /**
     * Set by ReportSummaryPopup: 0 for the count LiveData, 1 for the comparison.
     */
    public final int kind;
    public final ReportSummaryPopup owner;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                // A null count leaves the previous text in place.
                if (num != null) {
                    ((TextView) ((y3_2) this.owner.binding).f).setText(String.valueOf(num));
                    return;
                }
                return;
            default:
                Object obj2 = this.owner.binding;
                // A null percentage restores the not-applicable state the popup starts in.
                if (num != null) {
                    ((ProgressChipView) ((y3_2) obj2).d).setPercentage(num);
                    ((RelativeLayout) ((y3_2) obj2).e).setVisibility(View.VISIBLE);
                    return;
                }
                ((ProgressChipView) ((y3_2) obj2).d).showNotApplicable();
                ((RelativeLayout) ((y3_2) obj2).e).setVisibility(View.GONE);
                return;
        }
    }

    public SummaryObserver(ReportSummaryPopup reportSummaryPopup, int i) {
        this.kind = i;
        this.owner = reportSummaryPopup;
    }
}
