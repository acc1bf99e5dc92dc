/*
 * Builds and caches one stream of the current offer interval. On the first getOffer call it
 * combines the latest product details, refresh scheduler state, billing holder state and remote
 * config state. Each combination goes through an OfferSelector, and the result is pushed into a
 * BehaviorSubject that starts at Interval.EMPTY. Every call then clears a cached interval whose
 * window has passed and returns that same subject.
 */
package app.billing;

import com.torvania.billing.BillingRepository;

import app.billing.refresh.BillingRefreshScheduler;
import app.billing.refresh.BillingState;
import app.billing.refresh.BillingStateHolder;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSource;
import app.timeline.Interval;
import offers.OfferSelector;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import promotions.DiscountOffers;
import promotions.FirstYearOffers;
import promotions.LastChanceOffer;

import java.util.Arrays;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class OfferProvider {

    public final RemoteConfigSource settings;
    public final BillingRefreshScheduler store;
    public final BillingStateHolder holder;
    public final BillingRepository billingRepository;
    public final FirstYearOffers sessionStore;
    public final DiscountOffers eventSource;
    public final LastChanceOffer timeProvider;
    /**
     * Stays null until the first getOffer call. From then on the same subject goes to every
     * caller, so a new subscriber gets the last interval at once.
     */
    public BehaviorSubject cachedOffers;

    @Inject
    public OfferProvider(RemoteConfigSource settingsSource,
        BillingRefreshScheduler billingRefreshScheduler,
        BillingStateHolder stateHolder,
        BillingRepository repository,
        FirstYearOffers sessionStore,
        DiscountOffers eventSource,
        LastChanceOffer timeProvider) {
        this.settings = settingsSource;
        this.store = billingRefreshScheduler;
        this.holder = stateHolder;
        this.billingRepository = repository;
        this.sessionStore = sessionStore;
        this.eventSource = eventSource;
        this.timeProvider = timeProvider;
    }

    public final BehaviorSubject getOffer() {
        if (cachedOffers == null) {
            Objects.requireNonNull(Interval.EMPTY, "defaultValue is null");
            this.cachedOffers = BehaviorSubject.createDefault(Interval.EMPTY);
            Observable productDetails = billingRepository.getProductDetailsObservable();
            BehaviorSubject refreshState = store.state;
            // the holder's state is created lazily
            if (holder.state == null) {
                holder.state = BehaviorSubject.createDefault(BillingState.INITIAL);
            }
            BehaviorSubject billingState = holder.state;
            // The cast needs the injected RemoteConfigSource to be a RemoteConfigManager; any
            // other implementation throws ClassCastException here.
            BehaviorSubject configState = ((RemoteConfigManager) settings).state;
            Objects.requireNonNull(productDetails, "source1 is null");
            Objects.requireNonNull(refreshState, "source2 is null");
            Objects.requireNonNull(billingState, "source3 is null");
            Objects.requireNonNull(configState, "source4 is null");
            OfferSelector selector = new OfferSelector(this, 8);
            // combineLatest emits nothing until each of the four sources has emitted at least
            // once. After that, a change in any one source re-runs the selector with the latest
            // values of all four.
            Observable<Object> offer = Observable
                .<Object, Object>combineLatest(
                    Arrays.<ObservableSource<?>>asList(new Observable[]{
                        productDetails,
                        refreshState,
                        billingState,
                        configState}),
                    args -> selector.apply(args),
                    Flowable.bufferSize());
            // Errors go to the global RxJava handler and not to the subject, so the subject never
            // terminates and keeps its last value.
            offer.subscribe(this.cachedOffers::onNext, RxJavaPlugins::onError);
        }
        // The selector must emit Interval values because of the cast below. Both checks are
        // strict: an interval is kept only while its start is before now and its end is after now,
        // and otherwise EMPTY is pushed before returning.
        if (cachedOffers.getValue() != Interval.EMPTY) {
            Interval currrent = (Interval) cachedOffers.getValue();
            if (!currrent.start.isBeforeNow() || !currrent.end.isAfterNow()) {
                this.cachedOffers.onNext(Interval.EMPTY);
            }
        }
        return this.cachedOffers;
    }

}
