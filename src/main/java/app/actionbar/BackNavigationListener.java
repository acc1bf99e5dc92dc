/*
 * Debounced counterpart of the plain back-button listener: onSingleClick, the
 * DebouncedClickListener callback, ends in the held activity's onBackPressed. The kind code picks
 * which of four action bar classes has its static field read first: 0 IrisActionBar, 1
 * ProjectActionBar, 2 IrisCollapsingActionBar, and any other value
 * IrisCollapsingActionBarWithTabs.
 */
package app.actionbar;

import android.app.Activity;
import android.view.View;

import com.torvania.app.components.views.actionbars.IrisActionBar;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBarWithTabs;

import app.ui.navigation.DebouncedClickListener;

public final class BackNavigationListener implements DebouncedClickListener {

    public final Activity activity;

    public final int kind;

    /**
     * Takes the activity first and the kind second; kind is not range-checked, so a value like 7
     * or -1 behaves as the tabs variant.
     */
    public BackNavigationListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        int i = this.kind;
        Activity activity = this.activity;
        // Each branch reads the owning action bar's static field so that class is initialized.
        switch (i) {
            case 0: {
                int classInit = IrisActionBar.classInit;
                activity.onBackPressed();
                break;
            }
            case 1: {
                int classInit = ProjectActionBar.classInit;
                activity.onBackPressed();
                break;
            }
            case 2: {
                int classInit = IrisCollapsingActionBar.classInit;
                activity.onBackPressed();
                break;
            }
            default: {
                int classInit = IrisCollapsingActionBarWithTabs.classInit;
                activity.onBackPressed();
                break;
            }
        }
    }
}
