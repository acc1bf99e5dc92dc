package app.billing.refresh;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The premium state the screens read: not premium until a purchase says otherwise.
 */
@Singleton
public class BillingRefreshScheduler {

    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>(false);

    public final BehaviorSubject<Boolean> premiumActive = BehaviorSubject.createDefault(false);

    @Inject
    public BillingRefreshScheduler() {
    }
}
