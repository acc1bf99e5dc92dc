/*
 * Observer that feeds report totals into the ReportSummaryPopup's binding, cast to z_2. Cases 0
 * and 1 expect a Joda Duration, and cases 2 and 3 expect an Integer percentage. In every case a
 * null value leaves the views unchanged.
 */
package app.reports;

import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.z_2;
import androidx.lifecycle.Observer;

import app.timeformat.DateTimeFormats;

import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.ProgressChipView;

import org.joda.time.Duration;

public final class ReportSummaryObserver implements Observer {

    public final int caseIndex;
    public final ReportSummaryPopup owner;

    public ReportSummaryObserver(ReportSummaryPopup reportSummaryPopup, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = reportSummaryPopup;
    }

    @Override
    public final void onChanged(Object obj) {
        Duration it;
        switch (this.caseIndex) {
            case 0:
                it = (Duration) obj;
                if (it != null) {
                    ((LabeledChronometerView) ((z_2) this.owner.binding).a).setBase(SystemClock.elapsedRealtime() - it.getMillis());
                }
                return;
            case 1:
                it = (Duration) obj;
                if (it != null) {

                    ((TextView) ((z_2) this.owner.binding).f).setText(DateTimeFormats.formatHoursMinutesSeconds(it.getMillis()));
                }
                return;
            case 2:
                Integer percent = (Integer) obj;
                z_2 views = (z_2) this.owner.binding;
                // A null percentage keeps the container's current visibility, so unlike
                // ProgressObserver a missing value does not hide it.
                if (percent != null) {
                    ((ProgressChipView) views.b)
                            .setPercentage(percent);
                    ((RelativeLayout) views.d).setVisibility(View.VISIBLE);
                }
                return;
            default:
                percent = (Integer) obj;
                views = (z_2) this.owner.binding;
                // Same as case 2 but using the chip in field c and the container in field e; every
                // index other than 0, 1 and 2 lands here.
                if (percent != null) {
                    ((ProgressChipView) views.c)
                            .setPercentage(percent);
                    ((RelativeLayout) views.e).setVisibility(View.VISIBLE);
                }
        }
    }
}
