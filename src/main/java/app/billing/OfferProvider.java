package app.billing;

import com.torvania.billing.BillingRepository;

import app.billing.refresh.BillingRefreshScheduler;
import app.billing.refresh.BillingState;
import app.billing.refresh.BillingStateHolder;
import app.core.EventSource;
import app.core.SessionStore;
import app.core.TimeProvider;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSource;
import app.timeline.Interval;
import observers.CallbackObserver;
import offers.OfferSelector;
import streams.EventStream;
import streams.StreamDefaults;
import streams.StreamSource;
import subjects.ValueSubject;

import java.util.Objects;

public final class OfferProvider {

    public final RemoteConfigSource settings;
    public final BillingRefreshScheduler store;
    public final BillingStateHolder holder;
    public final BillingRepository billingRepository;
    public final SessionStore sessionStore;
    public final EventSource eventSource;
    public final TimeProvider timeProvider;
    public ValueSubject cachedOffers;

    public OfferProvider(RemoteConfigSource settingsSource,
        BillingRefreshScheduler billingRefreshScheduler,
        BillingStateHolder stateHolder,
        BillingRepository repository,
        SessionStore sessionStore,
        EventSource eventSource,
        TimeProvider timeProvider) {
        this.settings = settingsSource;
        this.store = billingRefreshScheduler;
        this.holder = stateHolder;
        this.billingRepository = repository;
        this.sessionStore = sessionStore;
        this.eventSource = eventSource;
        this.timeProvider = timeProvider;
    }

    /**
     * Builds the combined offer stream only on the first call. Later calls reuse cachedOffers and
     * only re-check its time window.
     */
    public final ValueSubject getOffer() {
        if (cachedOffers == null) {
            Objects.requireNonNull(Interval.EMPTY, "defaultValue is null");
            // Seeded with Interval.EMPTY so callers have a value before any source emits.
            this.cachedOffers = new ValueSubject(Interval.EMPTY);
            EventStream productDetails = billingRepository.getProductDetailsObservable();
            ValueSubject refreshState = store.state;
            // the holder's state is created lazily
            if (holder.state == null) {
                holder.state = new ValueSubject(BillingState.INITIAL);
            }
            ValueSubject billingState = holder.state;
            // settings must be a RemoteConfigManager here, or the cast throws ClassCastException.
            ValueSubject configState = ((RemoteConfigManager) settings).state;
            com.google.firebase.functions.c_2 combiner = new com.google.firebase.functions.c_2(this, 3);
            Objects.requireNonNull(productDetails, "source1 is null");
            Objects.requireNonNull(refreshState, "source2 is null");
            Objects.requireNonNull(billingState, "source3 is null");
            Objects.requireNonNull(configState, "source4 is null");
            // Sources are passed in this order: product details, refresh state, billing state,
            // remote config state.
            EventStream offer = EventStream
                .combine(
                    new StreamSource[]{
                        productDetails,
                        refreshState,
                        billingState,
                        configState},
                    new OfferSelector(
                        combiner,
                        8),
                    StreamDefaults.BUFFER_SIZE);
            offer.subscribe(new CallbackObserver(new com.google.firebase.functions.c_2(this.cachedOffers, 4),
                new com.google.firebase.crashlytics.internal.send.a_2(11)));
        }
        // Checked on every call. A held interval whose start is not yet past, or whose end is not
        // in the future, is replaced by EMPTY. The comparison is by identity with Interval.EMPTY,
        // and a held interval must have non-null start and end.
        if (cachedOffers.getValue() != Interval.EMPTY) {
            Interval currrent = (Interval) cachedOffers.getValue();
            if (!currrent.start.isBeforeNow() || !currrent.end.isAfterNow()) {
                this.cachedOffers.emit(Interval.EMPTY);
            }
        }
        return this.cachedOffers;
    }

}
