package reactive.operators;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import disposal.EmptyHandle;
import errors.ExceptionWrapper;
import functions.Mapper;
import functions.ValueSupplier;
import app.lifecycle.LifecycleDisposable;
import premium.PremiumStatusValue;
import app.rx.ResultCollector;
import rx.BaseObservable;
import rx.EditorActionListener;
import rx.Source;
import subjects.EventSubject;
import app.data.AppUtils;

import java.util.Objects;

/**
 * One observable class with three behaviours chosen by kind. Kind 0 maps source through the
 * payload Mapper and subscribes the downstream to the returned Source, or emits a value directly
 * when that Source is a ValueSupplier. Kind 1 subscribes to source through a ResultCollector built
 * on the payload. Any other kind, including the 2 set by the Lifecycle constructor, binds the
 * downstream to a Lifecycle through LifecycleDisposable, only when called on the main thread.
 */
public final class SourceSubscription extends BaseObservable {

    public final Object source;
    public final Object payload;
    /**
     * 0 and 1 have their own cases; every other value takes the Lifecycle path, which casts source
     * to Lifecycle and payload to EventSubject.
     */
    public final int kind;

    public SourceSubscription(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Fixes kind 2 and creates a fresh EventSubject as payload, as the Lifecycle branch expects.
     */
    public SourceSubscription(Lifecycle lifecycle) {
        this.kind = 2;
        this.payload = new EventSubject(null);
        this.source = lifecycle;
    }

    @Override
    public final void subscribeActual(EditorActionListener downstream) {
        switch (this.kind) {
            case 0: {
                Source u;
                try {
                    // Exceptions from the mapper are caught and delivered through
                    // EmptyHandle.error instead of escaping subscribeActual.
                    Object v = (Object) ((Mapper) this.payload).apply(this.source);
                    // A null from the mapper throws here and is routed downstream as an error by
                    // the same catch.
                    Objects.requireNonNull(v, "The mapper returned a null ObservableSource");
                    u = (Source) v;
                } catch (Throwable th) {
                    AppUtils.rethrowIfFatal(th);
                    EmptyHandle.error(th, downstream);
                    return;
                }

                // A ValueSupplier is read synchronously and not subscribed to.
                if (u instanceof ValueSupplier) {
                    Object v;
                    try {
                        v = ((ValueSupplier) u).get();
                    } catch (Throwable ex) {
                        AppUtils.rethrowIfFatal(ex);
                        EmptyHandle.error(ex, downstream);
                        return;
                    }
                    // A null supplied value completes the downstream without emitting anything.
                    if (v == null) {
                        EmptyHandle.complete(downstream);
                        return;
                    }
                    RestoreFragmentComponent sc = new RestoreFragmentComponent(downstream, v);
                    // The downstream gets its handle before run() starts emitting, so it can
                    // dispose first.
                    downstream.onSubscribe(sc);
                    sc.run();
                } else {
                    ((BaseObservable) u).subscribe(downstream);
                }
                return;
            }
            case 1: {
                Source pa = (Source) this.source;
                // The payload is cast to PremiumStatusValue; the collector sits between source and
                // downstream.
                ResultCollector pp = new ResultCollector((PremiumStatusValue) this.payload, downstream);
                ((BaseObservable) pa).subscribe(pp);
                return;
            }
            default: {
                Lifecycle pa = (Lifecycle) this.source;
                LifecycleDisposable pp = new LifecycleDisposable(pa, downstream, (EventSubject) this.payload);
                // onSubscribe comes first, so even the off-main-thread error below arrives after
                // the downstream holds its handle.
                downstream.onSubscribe(pp);

                Looper looper;
                Looper mainLooper;
                try {
                    looper = Looper.myLooper();
                    mainLooper = Looper.getMainLooper();
                } catch (Throwable e) {
                    // Anything thrown while reading the loopers is wrapped and thrown, not sent to
                    // the downstream.
                    throw ExceptionWrapper.wrap(e);
                }
                // On a thread without a looper, Looper.myLooper returns null, so it does not match
                // the main looper and the error branch runs.
                if (looper == mainLooper) {
                    pa.addObserver(pp);
                    // the downstream may have disposed while the observer was being added
                    if (pp.disposed.get()) {
                        pa.removeObserver(pp);
                    }
                } else {
                    // The thread misuse is reported through onError; nothing is thrown to the
                    // caller.
                    downstream.onError(new IllegalStateException("Lifecycles can only be bound to on the main thread!"));
                }
                return;
            }
        }
    }
}
