/*
 * Carries the customer care screen's views in final fields. Eleven come from the constructor. Five
 * more are derived from those: one is the scroll container's parent, and the others are second
 * names for views already passed in.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

/**
 * Views of the customer care screen. The include-data row's text shows the chosen issue and the
 * state of the purchase diagnostics.
 */
public final class CustomerCareBinding {
    public final DefaultActionBar actionBar;
    public final FloatingBottomButton sendLogsButton;
    public final RelativeLayout billingRow;
    public final RelativeLayout crashReportingRow;
    public final RelativeLayout firebaseTokenRow;
    public final RelativeLayout includeDataRow;
    public final ScrollViewContainer scrollContainer;
    public final TextView billingIdText;
    public final TextView diagnosticIdText;
    public final TextView firebaseTokenText;
    public final TextView includeDataText;
    public final View rootLayout;
    public final ScrollViewContainer root;
    public final TextView firebaseToken;
    public final TextView issueName;
    public final TextView purchasesStatus;

    public CustomerCareBinding(DefaultActionBar actionBar, FloatingBottomButton sendLogsButton,
            RelativeLayout billingRow, RelativeLayout crashReportingRow, RelativeLayout firebaseTokenRow,
            RelativeLayout includeDataRow, ScrollViewContainer scrollContainer, TextView billingIdText,
            TextView diagnosticIdText, TextView firebaseTokenText, TextView includeDataText) {
        this.actionBar = actionBar;
        this.sendLogsButton = sendLogsButton;
        this.billingRow = billingRow;
        this.crashReportingRow = crashReportingRow;
        this.firebaseTokenRow = firebaseTokenRow;
        this.includeDataRow = includeDataRow;
        this.scrollContainer = scrollContainer;
        this.billingIdText = billingIdText;
        this.diagnosticIdText = diagnosticIdText;
        this.firebaseTokenText = firebaseTokenText;
        this.includeDataText = includeDataText;
        // scrollContainer must not be null, or this throws NullPointerException. The parent is
        // read only once, here, so the field stays null if the container had no parent at
        // construction. The cast throws ClassCastException if the parent is not a View.
        this.rootLayout = (View) scrollContainer.getParent();
        this.root = scrollContainer;
        // firebaseToken is the same TextView as firebaseTokenText, and both issueName and
        // purchasesStatus are includeDataText. Setting text through any of these names replaces
        // what another name for the same view showed.
        this.firebaseToken = firebaseTokenText;
        this.issueName = includeDataText;
        this.purchasesStatus = includeDataText;
    }
}
