/*
 * Log categories for the billing feature; each reports a tag made of "BILLING_" plus its constant
 * name, e.g. "BILLING_SECURITY".
 */
package com.torvania.billing.logging;

import com.torvania.framework.logging.IAppLog;

public enum BillingLog implements IAppLog {
    GENERAL,
    SECURITY,
    IMPORTANT,
    DIAGNOSIS;

    @Override
    public String getTag() {
        return "BILLING_" + this.name();
    }
}
