package com.torvania.billing;

import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.model.BillingDataResult;

// Serves as consumer, action and function; each role expects its own type of target.
public final class BillingCallbackAdapter implements w6.c_2, w6.a_2, w6.d_2 {
    /**
     * Its runtime type must fit the role called: the facade callback for accept, the purchase DAO
     * for apply, the facade for run. Any other type fails the cast.
     */
    public final Object target;

    public BillingCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        BillingClientFacade$1.onResult((BillingClientFacade$1) this.target, (r3.g_2) object);
    }

    @Override
    public Object apply(Object object) {
        return BillingDiagnosticHandler.diagnoseResult((CachedPurchaseDao) this.target, (BillingDataResult) object);
    }

    @Override
    public void run() {
        BillingClientFacade.endConnectionInternal((BillingClientFacade) this.target);
    }
}
