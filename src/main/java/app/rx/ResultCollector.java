/*
 * Forwards main-source values downstream while a second PremiumStatusValue source is watched
 * through an inner kind-0 ForwardingObserver. An error from either side, or completion of the main
 * source, ends the downstream; completion of the inner source only disposes the main subscription.
 * The inherited AtomicInteger serializes delivery: onNext holds it at 1 while emitting, and
 * terminal calls increment it. The single terminal event goes out from whichever call finds the
 * count at 0, or from the onNext that finds it nonzero after emitting. Errors are merged in an
 * ErrorAccumulator.
 */
package app.rx;

import androidx.room.p0_2;

import app.atomic.ErrorAccumulator;
import app.data.ViewFinder;
import app.disposables.DisposableHandle;
import app.observers.StreamObserver;
import app.stream.PremiumStatusValue;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultCollector extends AtomicInteger implements StreamObserver, DisposableHandle {

    public final StreamObserver downstream;

    public final AtomicReference innerRef;

    public final PremiumStatusValue source;
    /**
     * Main-source subscription slot; DISPOSED here is the flag every callback checks first to drop
     * late signals.
     */
    public final AtomicReference upstream;
    public final ErrorAccumulator errors = new ErrorAccumulator();

    public ResultCollector(PremiumStatusValue source, StreamObserver downstream) {
        this.upstream = new AtomicReference();
        this.innerRef = new AtomicReference();
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        DisposedMarker.disposeAtomic(this.innerRef);
        DisposedMarker.disposeAtomic(this.upstream);
    }

    @Override
    public final void onSubscribe(DisposableHandle d) {
        ForwardingObserver observer = new ForwardingObserver(this);
        // Setup continues only when the inner observer is stored in innerRef; downstream receives
        // this collector before the inner source is subscribed, and the main subscription is
        // stored last.
        if (ViewFinder.setOnce(this.innerRef, observer)) {
            this.downstream.onSubscribe(this);
            this.source.subscribe(observer);
            ViewFinder.setOnce(this.upstream, d);
        }
    }

    @Override
    public final void onNext(Object t) {
        Throwable error;
        if (this.upstream.get() == DisposedMarker.DISPOSED) {
            return;
        }
        if (get() != 0 || !compareAndSet(0, 1)) {
            return;
        }
        StreamObserver observer = this.downstream;
        observer.onNext(t);
        // A nonzero result means a terminal call incremented the counter during emission: 0
        // becomes 1 here, onComplete finds 1 and makes it 2, and the decrement leaves 1, so this
        // thread sends the completion.
        if (decrementAndGet() != 0) {
            error = this.errors.terminate();
            if (error != null) {
                observer.onError(error);
            } else {
                observer.onComplete();
            }
        } else {
            return;
        }
        this.upstream.lazySet(DisposedMarker.DISPOSED);
        DisposedMarker.disposeAtomic(this.innerRef);
    }

    @Override
    public final void onComplete() {
        if (this.upstream.get() == DisposedMarker.DISPOSED) {
            return;
        }
        this.upstream.lazySet(DisposedMarker.DISPOSED);
        DisposedMarker.disposeAtomic(this.innerRef);
        if (getAndIncrement() == 0) {
            Throwable error = this.errors.terminate();
            StreamObserver observer = this.downstream;
            if (error != null) {
                observer.onError(error);
                return;
            } else {
                observer.onComplete();
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (this.upstream.get() == DisposedMarker.DISPOSED) {
            return;
        }
        this.upstream.lazySet(DisposedMarker.DISPOSED);
        DisposedMarker.disposeAtomic(this.innerRef);
        ErrorAccumulator accumulator = this.errors;
        androidx.concurrent.futures.c_2 terminated = ExceptionSentinels.TERMINATED;
        while (true) {
            Throwable current = (Throwable) accumulator.get();
            // Once the slot holds the TERMINATED sentinel, a late error cannot reach downstream
            // and is handed to p0_2.S instead.
            if (current == terminated) {
                p0_2.S(e);
                return;
            }
            Throwable combined = current == null ? e : new CompositeException(current, e);
            do {
                if (accumulator.compareAndSet(current, combined)) {
                    if (getAndIncrement() == 0) {
                        Throwable error = accumulator.terminate();
                        this.downstream.onError(error);
                    }
                    return;
                }
            } while (accumulator.get() == current);
        }
    }
}
