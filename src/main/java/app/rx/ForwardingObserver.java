/*
 * Observer with three wirings chosen by kind. Kind 0, built from a ResultCollector, is the inner
 * subscriber: it keeps its subscription in a set-once AtomicReference held in source, and on
 * completion or error it marks the collector's innerRef DISPOSED and then either disposes the
 * collector's upstream or passes the error to it. Kind 1 relays subscription, completion and
 * errors to a downstream StreamObserver. Any other kind wraps a kind-0 ForwardingObserver,
 * subscribes itself to it, and reaches the collector through that observer's upstream field.
 * onNext ignores items for every kind.
 */
package app.rx;

import androidx.room.p0_2;

import app.disposables.DisposableHandle;
import app.helpers.DisposeHelper;
import app.observers.StreamObserver;
import app.util.ViewUtils;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingObserver implements DisposableHandle, StreamObserver {

    public final int kind;

    /**
     * An AtomicReference for kind 0, a StreamObserver for kind 1, and a kind-0 ForwardingObserver
     * otherwise; every branch casts it without checking.
     */
    public final Object source;

    /**
     * For kind 0 this holds the ResultCollector, which onComplete and onError cast back; for other
     * kinds it is the subscription received in onSubscribe, so onSubscribe must have run before
     * dispose.
     */
    public DisposableHandle upstream;

    private final void ignoreError(Object throwable) {
    }

    private final void ignoreNext(Object t) {
    }

    public ForwardingObserver(StreamObserver downstream, int kind) {
        this.kind = kind;
        this.source = downstream;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                DisposeHelper.dispose((AtomicReference) this.source);
                break;
            case 1:
                this.upstream.dispose();
                break;
            default:
                this.upstream.dispose();
                break;
        }
    }

    @Override
    public final void onSubscribe(DisposableHandle s) {
        switch (kind) {
            case 0:
                AtomicReference atomicReference = (AtomicReference) source;
                // A second subscription is disposed and reported unless the slot was already disposed.
                while (!atomicReference.compareAndSet(null, s)) {
                    // compareAndSet can fail and the slot then read null if it was cleared in
                    // between; the loop then retries the set instead of disposing s.
                    if (atomicReference.get() != null) {
                        s.dispose();
                        if (atomicReference.get() == DisposeHelper.DISPOSED) {
                            break;
                        }
                        Class<?> observerClass = getClass();
                        p0_2.S(new ProtocolViolationException(ViewUtils.concat("It is not allowed to subscribe with a(n) ", observerClass.getName(), " multiple times. Please create a fresh instance of ", observerClass.getName(), " and subscribe that to the target source instead.")));
                        break;
                    }
                }
                return;
            case 1:
                upstream = s;
                ((StreamObserver) this.source).onSubscribe(this);
                break;
            default:
                upstream = s;
                ((ForwardingObserver) this.source).onSubscribe(this);
                break;
        }
    }

    @Override
    public void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                ResultCollector resultCollector = (ResultCollector) this.upstream;
                resultCollector.innerRef.lazySet(DisposedMarker.DISPOSED);
                DisposedMarker.disposeAtomic(resultCollector.upstream);
                return;
            case 1:
                ((StreamObserver) this.source).onComplete();
                return;
            default:
                // Reaches the collector through the wrapped kind-0 observer, whose upstream field
                // holds it.
                ResultCollector resultCollector2 = (ResultCollector) ((ForwardingObserver) this.source).upstream;
                resultCollector2.innerRef.lazySet(DisposedMarker.DISPOSED);
                DisposedMarker.disposeAtomic(resultCollector2.upstream);
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                ResultCollector resultCollector = (ResultCollector) this.upstream;
                resultCollector.innerRef.lazySet(DisposedMarker.DISPOSED);
                resultCollector.onError(th);
                return;
            case 1:
                ((StreamObserver) this.source).onError(th);
                return;
            default:
                ResultCollector resultCollector2 = (ResultCollector) ((ForwardingObserver) this.source).upstream;
                resultCollector2.innerRef.lazySet(DisposedMarker.DISPOSED);
                resultCollector2.onError(th);
                return;
        }
    }

    public ForwardingObserver(ResultCollector resultCollector) {
        this.kind = 0;
        this.upstream = resultCollector;
        this.source = new AtomicReference();
    }
}
