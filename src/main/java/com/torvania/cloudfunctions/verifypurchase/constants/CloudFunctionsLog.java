/*
 * Single log category whose tag is the constant name prefixed with FUNCTIONS_, giving
 * FUNCTIONS_GENERAL.
 */
package com.torvania.cloudfunctions.verifypurchase.constants;

import com.torvania.framework.logging.IAppLog;

public enum CloudFunctionsLog implements IAppLog {
    GENERAL;

    @Override
    public String getTag() {
        return "FUNCTIONS_" + this.name();
    }
}
