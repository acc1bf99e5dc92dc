package reactive.operators;

import disposal.HandleValidator;
import disposables.Handle;
import rx.EditorActionListener;

/**
 * Drops the first item it receives and passes every later item downstream unchanged. Completion
 * and errors are forwarded directly.
 */
public final class SkipObserver implements EditorActionListener, Handle {

    public final EditorActionListener downstream;
    public Handle upstream;
    /**
     * Count of items still to drop. It starts at 1, so a, b, c arrives downstream as b, c.
     */
    public long remaining;

    public SkipObserver(EditorActionListener actual) {
        this.downstream = actual;
        this.remaining = 1;
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final void onSubscribe(Handle d) {
        if (HandleValidator.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object obj) {
        long j = this.remaining;
        // At zero every item passes; before that, each item only lowers the count.
        if (j == 0) {
            downstream.onNext(obj);
        } else {
            this.remaining = j - 1;
        }
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        downstream.onError(th);
    }
}
