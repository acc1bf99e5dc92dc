package app.billing.refresh;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Holds the selling state that the offer screens share; the offer provider creates the subject on
 * first use.
 */
@Singleton
public class BillingStateHolder {
    public BehaviorSubject<Object> state;

    @Inject
    public BillingStateHolder() {
    }
}
