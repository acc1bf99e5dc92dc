/*
 * Looks up the two text views of the customer care issue screen under the given root and stores
 * them in the fragment. A missing id or a wrong view type makes the constructor throw
 * IllegalStateException.
 */
package com.torvania.app.fragments.settings.customercare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class CustomerCareIssueFragment_ViewBinding implements Unbinder {

    public CustomerCareIssueFragment_ViewBinding(CustomerCareIssueFragment customerCareIssueFragment, View view) {
        customerCareIssueFragment.tvDefault = Utils.findRequiredViewAsType(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
        customerCareIssueFragment.tvPurchases = Utils.findRequiredViewAsType(view, R.id.tv_purchases, "field 'tvPurchases'", TextView.class);
    }
}
