/*
 * Click listener that triggers the held activity's back navigation; the kind code fixed at
 * construction only chooses which action bar class's static field is read first. Kind 0 reads
 * ReportsActionBar, and every other value, negative ones included, reads
 * RightButtonTransparentActionBar.
 */
package app.actionbar;

import android.app.Activity;
import android.view.View;

import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.torvania.app.components.views.actionbars.RightButtonTransparentActionBar;

public final class BackButtonClickListener implements View.OnClickListener {

    public final int kind;

    public final Activity activity;

    public BackButtonClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final, so the branch and the target activity never change after
        // construction.
        int kind = this.kind;
        Activity activity = this.activity;
        // Each branch reads the owning action bar's static field so that class is initialized.
        switch (kind) {
            case 0: {
                int classInit = ReportsActionBar.classInit;
                activity.onBackPressed();
                break;
            }
            default: {
                int classInit = RightButtonTransparentActionBar.classInit;
                activity.onBackPressed();
                break;
            }
        }
    }
}
